package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivalio.v.show.ui.dialog.MakePaymentDialog
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * The red paper (gold) and yuanbao withdraw pages. They name the same values differently; each name
 * here reads the one LiveData of its value. The pages' data (appViewModel.redPaperResult) loads when
 * a page opens, each time the 福利 tab is shown and after each withdrawal.
 */
class RedPaperViewModel : WithdrawBaseViewModel() {
    /** The balance: red paper in yuan, or yuanbao. */
    val goldToYuanLive = MutableLiveData<String>()
    val coinCount get() = goldToYuanLive
    fun goldToYuan() = goldToYuanLive

    /** What the balance is worth ("≈…"). */
    val userGoldNumLive = MutableLiveData<String>()
    val coinYuanText get() = userGoldNumLive
    fun userGoldNumText() = userGoldNumLive

    val guiZeUrlLive = MutableLiveData<String?>()
    val ruleUrl get() = guiZeUrlLive
    fun guiZeUrl() = guiZeUrlLive
    fun ybGuiZeUrl() = guiZeUrlLive

    val tixianTextLive = MutableLiveData<String>()
    fun tiXianTipText() = tixianTextLive

    /** The fast withdrawal that a video unlocks for the day: offered, and unlocked today. */
    val sjtxSwitchLive = MutableLiveData<Boolean>()
    fun sjtxSwitch() = sjtxSwitchLive
    val sjtxTodayLive = MutableLiveData<Boolean>()
    fun sjtxToday() = sjtxTodayLive

    /** The chosen amount is unlocked. */
    val showMoney = MutableLiveData<Boolean>()
    fun showMoneyText() = showMoney

    val withdrawButtonText = MutableLiveData<String>()
    fun withdrawText() = withdrawButtonText

    /** The payout goes to WeChat, else to Alipay. */
    val wechatSelected = MutableLiveData(false)
    val withdrawEnabled get() = wechatSelected
    fun loading() = wechatSelected

    /** The amount is large enough for WeChat. */
    val lowBalanceFlag = MutableLiveData<Boolean>()
    val wechatEnabled get() = lowBalanceFlag
    fun lowMoneyState() = lowBalanceFlag

    private val overBalance = MutableLiveData<Boolean>()

    /** The amount is over the balance, so the button leads to earning. */
    fun withdrawEnabled() = overBalance

    private val title = MutableLiveData<String>()
    fun titleText() = title

    val yiDunVerifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    val verifyResultLive get() = yiDunVerifyResult
    fun resultLive() = yiDunVerifyResult

    val alipayAuthInfo = MutableLiveData<String>()
    val wechatOpenLive = MutableLiveData<String>()
    private val message = MutableLiveData<String>()
    fun toastMessage() = message

    /** A video watched to unlock the fast withdrawal (the unlock ad or the notice's) unlocks it for today. */
    private val unlocked = Observer<Boolean> { if (it == true) request.unlockWithdraw(RequestManagerFailKT({ requestRedPaper() }, ::onRefused)) }

    init {
        UserManager.getInstance().ensureLogin { requestRedPaper() }
        appViewModel.rewardFlag.observeForever(unlocked)
        appViewModel.videoRewardFlag.observeForever(unlocked)
    }

    override fun onCleared() {
        appViewModel.rewardFlag.removeObserver(unlocked)
        appViewModel.videoRewardFlag.removeObserver(unlocked)
    }

    fun requestRedPaper() =
        request.redPaperInfo(RequestManagerFailKT({ it?.let { result -> appViewModel.redPaperResult.value = result } }, ::onRefused))

    /** kind 1: red paper, 2: yuanbao; payType 1: WeChat, 2: Alipay; extra "random" for a random amount. */
    fun withdraw(kind: String, id: String, payType: String, extra: String) =
        request.withdraw(kind, id, payType, extra, RequestManagerFailKT({ result ->
            requestRedPaper()
            result?.let(::showPaid)
        }, ::onRefused))

    fun doWithdraw(kind: String, id: String, payType: String, extra: String) = withdraw(kind, id, payType, extra)

    fun withdrawRequest(kind: String, id: String, payType: String, extra: String) = withdraw(kind, id, payType, extra)

    fun withdraw(withdrawId: String, type: String, money: String) = withdraw("1", withdrawId, type, "")

    private fun showPaid(result: WithdrawResult) {
        val activity = topActivity ?: return
        MakePaymentDialog.show(activity, result.money, result.payType, result.withdraw_tips2, "提现成功弹窗底部", true,
            if (result.isIs_big) -1 else 1, true, result.detx_btn_text, result.isIs_big) {}
    }

    fun checkCaptcha(validate: String, captchaId: String) = request.yiDunVerify(validate, captchaId, "tixian",
        RequestManagerFailKT({ yiDunVerifyResult.value = it ?: YiDunVerifyModel.Result(false) }) {
            yiDunVerifyResult.value = YiDunVerifyModel.Result(false)
        })

    fun verifyCaptcha(validate: String, captchaId: String) = checkCaptcha(validate, captchaId)

    fun verifyCaptchaCode(validate: String, captchaId: String) = checkCaptcha(validate, captchaId)

    /** The one-click phone token; once the server passes it, the phone is verified (and counts as a login). */
    fun verifyYiDunAuth(token: String, accessToken: String) = request.verifyPhone(token, accessToken, RequestManagerFailKT({
        val passed = it?.result == true
        if (passed) appViewModel.phoneVerifyResult.value = true else tell("验证失败")
        appViewModel.loginStatus.value = passed
    }, ::onRefused))

    fun verifyYiDun(token: String, accessToken: String) = verifyYiDunAuth(token, accessToken)

    fun yiDunLogin(token: String, accessToken: String) = verifyYiDunAuth(token, accessToken)

    /** Set while this page waits for the code of the Alipay authorisation it asked for (the app-wide code). */
    private var authAsked = false

    fun requestAlipayAuthInfo() = requestAlipayAuth {
        authAsked = true
        alipayAuthInfo.value = it
    }

    fun bindAlipay() = bindSecondaryAccount()

    /** Binds an app-wide Alipay code, if it answers this page's authorisation. */
    fun bindAlipay(userId: String, openId: String, code: String, grantType: String) {
        if (!authAsked) return
        authAsked = false
        bindAlipayCode(userId, openId, code)
    }

    fun authLogin(userId: String, openId: String, code: String, grantType: String) = bindAlipay(userId, openId, code, grantType)

    fun loginByAuthCode(userId: String, openId: String, code: String, grantType: String) = bindAlipay(userId, openId, code, grantType)

    fun bindWechat(openId: String, nickname: String, avatar: String) = bindWechatUser(openId, nickname, avatar)

    fun updateUserInfo(userId: String, nickname: String, avatar: String) = bindWechat(userId, nickname, avatar)

    override fun onRefused(error: RequestError) = tell(error.errorMsg)

    override fun onBound() = tell("绑定成功")

    /** Through the page's message view when it has one, else as a toast. */
    private fun tell(msg: String) = if (message.hasActiveObservers()) message.value = msg else ToastHelper.show(msg)
}
