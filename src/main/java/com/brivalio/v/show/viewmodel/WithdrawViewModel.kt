package com.brivalio.v.show.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.ui.activity.LoginActivity
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.MoneyBean
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawRedAndExpBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.UserManager

/** The wallet popup: its page, the chosen amount and the withdrawal of WithdrawBaseViewModel. */
class WithdrawViewModel : WithdrawBaseViewModel() {
    val pageData = MutableLiveData<WithdrawPageBean>()
    val redAndExpData = MutableLiveData<WithdrawRedAndExpBean>()
    val withdrawResult = MutableLiveData<WithdrawResult>()
    private var selected: MoneyBean? = null

    fun requestUserInfo() = request.walletInfo(RequestManagerFailKT({ page ->
        page ?: return@RequestManagerFailKT
        pageData.value = page
        page.redAndExp?.let { redAndExpData.value = it }
    }, ::onRefused))

    fun select(item: MoneyBean?) {
        selected = item
    }

    fun withdraw(info: WithdrawInfoBean?) = checkWithdraw(info)

    /** The account the user chose for the pending withdrawal. */
    fun selectAccount(account: String) {
        val info = withdrawInfo ?: return
        info.pay_type = account.toInt()
        checkWithdraw(info)
    }

    override fun onWithdrawn(result: WithdrawResult) {
        withdrawResult.value = result
    }

    /** Opens the login page (LoginActivity) for a result with [requestCode]. */
    fun startLogin(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)

    /** Signs this device in again, then reloads the page. */
    fun refreshUser() {
        UserManager.getInstance().logout()
        UserManager.getInstance().ensureLogin { requestUserInfo() }
    }

    fun clear() {
        withdrawInfo = null
        selected = null
    }
}
