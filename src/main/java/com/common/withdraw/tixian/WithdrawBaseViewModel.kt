/*
 * Drives a withdrawal from request to result and reports each step to its screen through LiveData
 * fields. checkWithdraw stores the request and either asks for an account or posts bigVerifyEvent.
 * doWithdraw then either posts permissionEvent for a big amount, whose grant leads through
 * onPermissionGranted to submitWithdraw, or submits directly. Server refusals go to onRefused,
 * which turns error codes into a binding offer, a login request, a tip popup or a toast. The bind
 * methods end in markBound, which stores the bound flag and calls onBound.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.event.CodeEvent
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.YzRequestManager
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityStack
import unnamed.AlipayAuthHelper
import unnamed.PrefsStore
import unnamed.ToastHelper
import unnamed.WechatAuthHelper
import java.lang.ref.WeakReference

/**
 * A withdrawal: the account is chosen when the amount has none, a big amount is explained
 * (bigVerifyEvent) and verified by phone (permissionEvent), then the server pays or refuses. A
 * missing account offers its binding (payBindEvent); once bound, the pending request goes on
 * (CodeEvent 999).
 */
open class WithdrawBaseViewModel : BaseViewModel() {
    val payBindEvent = MutableLiveData<Int>()
    val bigVerifyEvent = MutableLiveData<WithdrawInfoBean>()
    val permissionEvent = MutableLiveData<Boolean>()
    val statusEvent = MutableLiveData<Int>()
    val interstitialAdEvent = MutableLiveData<Boolean>()
    val withdrawResultEvent = MutableLiveData<WithdrawResult>()
    val accountSelected = MutableLiveData<String>()
    val loginState = MutableLiveData<Boolean>()
    var successDialogType = 0
    /**
     * Set to 0 by checkWithdraw and to 1 once submitWithdraw sends the request.
     */
    var pendingRequestType = 0
    var withdrawInfo: WithdrawInfoBean? = null
    protected val request = YzRequestManager()
    private var activity: WeakReference<Activity>? = null

    /**
     * Prefers the attached activity while it is alive, else the top of the activity stack; it may
     * still be null.
     */
    protected val topActivity: Activity? get() = activity?.get() ?: ActivityStack.getInstance().topActivity

    fun attachActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun checkWithdraw(info: WithdrawInfoBean?) {
        // A null info returns at once and leaves the previous withdrawInfo in place.
        withdrawInfo = info ?: return
        pendingRequestType = 0
        val act = topActivity
        // Without an activity, pay_type 0 falls through to bigVerifyEvent instead of the selector.
        if (info.pay_type == 0 && act != null) {
            // A selection of 0 is ignored; any other choice is posted as its string, so 2 becomes
            // "2".
            XPopup.Builder(act).asCustom(WithdrawSelectPayTypeDialog(act) { if (it != 0) accountSelected.value = "$it" }).show()
        } else {
            bigVerifyEvent.value = info
        }
    }

    fun doWithdraw() {
        // Uses the stored withdrawInfo; with none, submitWithdraw receives null and returns.
        if (withdrawInfo?.isBig() == true) permissionEvent.value = true else submitWithdraw(withdrawInfo)
    }

    /** Verifies this phone with the server, then sends the withdrawal. */
    fun onPermissionGranted() = YiDunAuthUtil.getInstance().requestAuthToken { token, accessCode ->
        request.verifyPhone(token, accessCode, RequestManagerFailKT({
            // A null or false result toasts the failure and sends nothing.
            if (it?.result == true) submitWithdraw(withdrawInfo) else ToastHelper.show("验证失败")
        }, ::onRefused))
    }

    fun submitWithdraw(info: WithdrawInfoBean?) {
        info ?: return
        pendingRequestType = 1
        request.withdraw("0", info.id, "${info.pay_type}", "", RequestManagerFailKT({ result ->
            result?.let {
                withdrawResultEvent.value = it
                onWithdrawn(it)
            }
        }, ::onRefused))
    }

    protected open fun onWithdrawn(result: WithdrawResult) {}

    protected open fun onRefused(error: RequestError) {
        val act = topActivity
        // For example, 10031 posts payBindEvent 1 and 10032 posts 2; 10041 opens the tip popup as
        // type 0 and 10042 as type 1.
        when (error.code) {
            CODE_NO_WECHAT -> payBindEvent.value = 1
            CODE_NO_ALIPAY -> payBindEvent.value = 2
            CODE_LOGIN -> loginState.value = true
            // With no activity, these two codes show nothing at all.
            CODE_BALANCE, CODE_COUNT -> if (act != null) {
                XPopup.Builder(act).asCustom(WithdrawTipDialog(act, if (error.code == CODE_BALANCE) 0 else 1) {}).show()
            }
            else -> ToastHelper.show(error.errorMsg)
        }
    }

    /** WeChat: the WeChat app's code, then the account is bound on the server. */
    fun bindPrimaryAccount() = WechatAuthHelper.getInstance().startAuth(topActivity) { markBound(true) }

    /** Alipay: the server's auth string, Alipay's auth code, then the binding. */
    fun bindSecondaryAccount() = requestAlipayAuth { AlipayAuthHelper.getInstance().auth(it, topActivity) { code -> bindAlipayCode("", "", code) } }

    protected fun requestAlipayAuth(onInfo: (String) -> Unit) = request.requestGetAliPayAuth(RequestManagerFailKT({
        // A null or empty authStr stops the flow silently.
        it?.authStr?.takeIf { s -> s.isNotEmpty() }?.let(onInfo)
    }, ::onRefused))

    protected fun bindAlipayCode(userId: String, openId: String, code: String) =
        request.bindAliPayInfo(userId, openId, code, RequestManagerFailKT({ markBound(false) }, ::onRefused))

    protected fun bindWechatUser(openId: String, nickname: String, avatar: String) =
        request.bindWechatInfo("", nickname, "", avatar, openId, "", "", RequestManagerFailKT({ markBound(true) }, ::onRefused))

    private fun markBound(wechat: Boolean) {
        // The pref key and the app-wide LiveData follow the same wechat flag, so both record the
        // same account.
        PrefsStore.putBoolean(if (wechat) "IS_SUCCESS_WECHAT" else "IS_SUCCESS_ALIPAY", true)
        (if (wechat) appViewModel.wechatBound else appViewModel.alipayBound).value = true
        onBound()
    }

    protected open fun onBound() = EventBus.getDefault().post(CodeEvent(999))

    interface OnDismissCallback {
        fun onDismiss()
    }

    companion object {
        const val CODE_LOGIN = 11007
        const val CODE_BALANCE = 10041
        const val CODE_COUNT = 10042
        const val CODE_NO_WECHAT = 10031
        const val CODE_NO_ALIPAY = 10032
    }
}
