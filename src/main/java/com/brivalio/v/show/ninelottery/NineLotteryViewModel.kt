/*
 * Drives the nine-grid lottery screen through LiveData. requestLottery loads the grid and later
 * asks the server for the draw, either after a rewarded ad or after the countdown posts "auto" to
 * requestEvent for the screen to act on. Once the result dialog is shown, onDialogShown moves the
 * highlight around the grid on a main-thread handler so that it lands on the server's prize index,
 * then sets loading and close. Cash prizes go through startYiDunAuth, the captcha or phone-token
 * checks and withdraw, whose outcomes arrive on onVerifyEvent. WeChat bind answers come from the
 * app-wide wxBindResult observer, registered in init and removed in onCleared.
 */
package com.brivalio.v.show.ninelottery

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivalio.v.show.ui.util.AdCallback
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.AdLoader
import unnamed.AlipayAuthHelper
import unnamed.AppConfigHolder
import unnamed.WechatBindPresenter
import unnamed.WechatBindView

/** The lottery was closed without a draw (true). */
class LotteryCloseEvent(val closed: Boolean)

/**
 * The nine-grid lottery: the grid, a draw (after a rewarded video when the grid asks for one, or by the
 * countdown), the highlight running to the server's prize, then an experience result or the cash prize's
 * withdrawal (WeChat binding, captcha or phone check, payment).
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    private val lottery = MutableLiveData<LotteryBean>()
    private val result = MutableLiveData<NineLotteryBean>()
    private val loading = MutableLiveData<Boolean>()
    private val gridChanged = MutableLiveData<Boolean>()
    private val close = MutableLiveData<Boolean>()
    private val left = MutableLiveData<Long>()
    private val autoDraw = MutableLiveData<String>()
    private val dismiss = MutableLiveData<Boolean>()
    /**
     * Holds the WechatBean when the token exchange succeeds, or the error message string when it
     * fails, hence the Any? type.
     */
    private val wechat = MutableLiveData<Any?>()
    private val alipay = MutableLiveData<Int>()
    /**
     * Shared outcome channel: draw failures, withdraw results and failures, captcha results and
     * failures, and phone-check request failures all land here as differently typed values, so
     * observers must check the type.
     */
    private val verify = MutableLiveData<Any>()
    private val phoneToken = MutableLiveData<List<String>>()
    private val phoneVerified = MutableLiveData<Boolean>()
    private val wechatBind = MutableLiveData<Boolean>()
    /**
     * Main-looper handler, so countdown ticks and spin steps set LiveData values on the main
     * thread; cancelTasks clears everything it has queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissCallbacks = ArrayList<OnDismissCallback>()
    private var lotteryType = 0
    private var adType = 0
    /**
     * Index of the highlighted cell; -1 means none yet, so the first spin step lands on cell 0.
     */
    private var selected = -1
    private var withdrawMoney = "0"
    /**
     * Scene of the pending WeChat bind; while it is empty, wechatReply ignores every answer.
     */
    private var wechatScene = ""

    /**
     * Only the answer whose state matches the pending scene is handled. The scene is cleared
     * before the error check, so a failed reply also ends the wait, and a non-zero errorCode is
     * dropped without telling the screen.
     */
    private val wechatReply = Observer<Map<String, Any?>> { answer ->
        if (wechatScene.isEmpty() || answer["state"] != "wechat_sdk_bind_$wechatScene") return@Observer
        wechatScene = ""
        if (answer["errorCode"] != 0) return@Observer
        // Exchanges the returned code for an access token; success posts the WechatBean to wechat
        // and failure posts the message string.
        WechatBindPresenter(AppState.instance, object : WechatBindView {
            override fun onBindSuccess(wechatBean: WechatBean) = run { wechat.value = wechatBean }
            override fun showError(msg: String) = run { wechat.value = msg }
        }).requestAccessToken(answer["code"] as String, "")
    }

    /**
     * observeForever has no lifecycle owner, so onCleared must remove this observer or the
     * ViewModel stays referenced by appViewModel.
     */
    init {
        appViewModel.wxBindResult().observeForever(wechatReply)
    }

    fun lotteryData() = lottery
    fun nineData() = result
    fun loadingEnabled() = loading
    fun noAdFlag() = gridChanged
    fun closeEvent() = close
    fun timeLeft() = left
    fun requestEvent() = autoDraw
    fun onDismissEvent() = dismiss
    fun onWechatEvent() = wechat
    fun onAlipayEvent() = alipay
    fun onVerifyEvent() = verify
    fun permissionEvent() = phoneToken
    fun onPhoneVerifiedEvent() = phoneVerified
    fun wechatBindEvent() = wechatBind

    fun setLotteryType(type: Int) {
        lotteryType = type
    }

    fun initWithdraw(activity: Activity) = attachActivity(activity)

    fun setAdRewardType(type: Int) {
        adType = type
    }

    /** Step "1" loads the grid, "2" draws. */
    fun requestLottery(goType: String, step: String, type: Int, request: String = "", taskId: String = "") {
        // Any step other than "1" is treated as a draw.
        if (step == "1") {
            // A null grid response leaves the previous grid in place; a failure only shows a
            // toast.
            this.request.lotteryGrid(goType, type, RequestManagerFailKT({ lottery.value = it ?: return@RequestManagerFailKT },
                { ToastHelper.show(it.errorMsg) }))
            return
        }
        // A null draw result is ignored; a failure re-enables loading and forwards the error to
        // verify.
        this.request.lotteryDraw(goType, type, request, taskId, adType, RequestManagerFailKT({ result.value = it ?: return@RequestManagerFailKT }, {
            loading.value = true
            verify.value = it
        }))
    }

    /** Counts down the config's auto_jump_time seconds, then asks for a draw. */
    fun startCountDown() = tick((AppConfigHolder.config.auto_jump_time ?: 0).toLong())

    /**
     * Each tick reads the remaining seconds back from left, so left is the countdown's only state.
     */
    private val countDown = Runnable { tick((left.value ?: 0) - 1) }

    /**
     * Example: an auto_jump_time of 3 publishes 3, 2, 1 and 0 one second apart, then posts "auto".
     * A missing or zero time posts "auto" at once. stopCountDown removes the pending tick but
     * leaves left as it was.
     */
    private fun tick(seconds: Long) {
        left.value = seconds
        if (seconds <= 0) autoDraw.value = "auto" else handler.postDelayed(countDown, 1000)
    }

    fun stopCountDown() = handler.removeCallbacks(countDown)

    fun showRewardVideo(activity: Activity, scene: Int, onFail: () -> Unit) =
        AdLoader.showRewardAd(activity, "九宫格抽奖", true, object : AdCallback() {
            // Draws with step "2", using the go type and task id read from NineLotteryFragment; an
            // absent task id becomes empty.
            override fun onRewarded(adType: Int, source: String) =
                requestLottery(NineLotteryFragment.getGoType().toString(), "2", lotteryType, taskId = NineLotteryFragment.getTaskId() ?: "")

            // A failed ad re-enables loading before running onFail.
            override fun onRewardFailed(error: Int) {
                loading.value = true
                onFail()
            }
        })

    /** The result is shown: the highlight runs two rounds and stops on the prize, then the prize is handed on. */
    fun onDialogShown() {
        // Needs both the draw result and the grid; without either, nothing happens and the
        // countdown keeps running.
        val index = result.value?.index ?: return
        val size = lottery.value?.dataList?.size ?: return
        // Stops the countdown so that an automatic draw cannot fire while the highlight runs.
        handler.removeCallbacks(countDown)
        // Each spin call moves one cell, so steps + 1 moves are made: two full rounds plus
        // floorMod(index - selected - 1, size) ends on index. Example: with 8 cells, selected -1
        // and index 5, this gives 16 + 5 = 21 steps, and 22 moves from -1 end on cell 5. floorMod
        // keeps the offset non-negative when index is behind selected.
        spin(2 * size + Math.floorMod(index - selected - 1, size))
    }

    private fun spin(steps: Int) {
        val grid = lottery.value?.dataList ?: return
        // Clears the previous highlight; getOrNull covers selected = -1 before the first move.
        grid.getOrNull(selected)?.isSelect = false
        selected = (selected + 1) % grid.size
        grid[selected].isSelect = true
        // Tells the screen to redraw the grid after each move.
        gridChanged.value = true
        if (steps > 0) {
            // Each cell takes 80 ms. After the last move, a 500 ms pause on the prize comes before
            // loading is re-enabled and close is set, which is true only for result type 2.
            handler.postDelayed({ spin(steps - 1) }, 80)
        } else {
            handler.postDelayed({
                loading.value = true
                close.value = result.value?.type == 2
            }, 500)
        }
    }

    /**
     * Drops every queued countdown tick and spin step, including the final close step.
     */
    fun cancelTasks() = handler.removeCallbacksAndMessages(null)

    /**
     * These listeners run when the phone token fails verification.
     */
    fun addCallback(callback: OnDismissCallback) {
        dismissCallbacks.add(callback)
    }

    /** A cash prize that asks for the phone check gets it first (its pass comes back through onPhoneVerifiedEvent). */
    fun startYiDunAuth(activity: Activity, callback: YiDunAuthUtil.AuthCallback) {
        // The prefetch runs in both branches; when no phone check is asked for, the callback
        // passes at once.
        YiDunAuthUtil.getInstance().prefetch()
        if (result.value?.tixian?.isVerifyPhone == true) requestPhoneAuth(activity) else callback.onAuthPassed()
    }

    fun getWithdrawMoney() = withdrawMoney

    /** Pays the cash prize [withdrawId]; withdrawType is the account (1 WeChat). */
    fun withdraw(money: String, withdrawId: String, type: String, source: String, withdrawType: String) {
        // Remembered so getWithdrawMoney can report it. A null success is ignored, and both
        // success and failure go to verify.
        withdrawMoney = money
        request.lotteryWithdraw(withdrawId, withdrawType, source, RequestManagerFailKT({ verify.value = it ?: return@RequestManagerFailKT },
            { verify.value = it }))
    }

    fun showCaptchaVerify(activity: Activity, captchaId: String?, verifyMode: String?) {
        // Each call builds a fresh captcha configuration. A passed check is sent to the server
        // with the captcha id (empty when null) under the "lottery" scene. Only a true result
        // reaches verify; otherwise a failure toast is shown.
        val listener = object : CaptchaListener {
            override fun onReady() {}
            override fun onValidate(result: String, validate: String, msg: String) =
                request.yiDunVerify(validate, captchaId.orEmpty(), "lottery", RequestManagerFailKT({
                    if (it?.result == true) verify.value = it else ToastHelper.show("验证失败")
                }, { verify.value = it }))

            override fun onError(code: Int, msg: String) = ToastHelper.show(msg)
            override fun onClose(closeType: Captcha.CloseType) {}
        }
        Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(captchaId).listener(listener).build(activity)).validate()
    }

    fun showPhoneVerify(activity: Activity) = requestPhoneAuth(activity)

    /** This phone's one-click token, handed to permissionEvent (empty when it is incomplete). */
    fun requestPhoneAuth(activity: Activity) = YiDunAuthUtil.getInstance().requestAuthToken { token, accessCode ->
        phoneToken.value = if (token.isNotEmpty() && accessCode.isNotEmpty()) listOf(token, accessCode) else emptyList()
    }

    /**
     * A true result marks the phone verified. A false or null result shows a failure toast and
     * notifies every dismiss callback in the order they were added. A request failure goes to
     * verify.
     */
    fun verifyPhoneToken(token: String, accessCode: String) = request.verifyPhone(token, accessCode, RequestManagerFailKT({
        if (it?.result == true) {
            phoneVerified.value = true
        } else {
            ToastHelper.show("验证失败")
            dismissCallbacks.forEach { cb -> cb.onDismiss() }
        }
    }, { verify.value = it }))

    /**
     * requestAlipayAuth supplies the auth argument, and the code Alipay returns is bound on the
     * server; alipay then receives 200 on success or the error's code on failure.
     */
    fun bindAlipay() = requestAlipayAuth {
        AlipayAuthHelper.getInstance().auth(it, topActivity) { code ->
            request.bindAliPayInfo("", "", code, RequestManagerFailKT({ alipay.value = 200 }, { e: RequestError -> alipay.value = e.code }))
        }
    }

    fun bindWechat(scene: String) {
        // Must be set before bind so that wechatReply accepts the reply carrying this scene; a
        // later bind replaces the scene.
        wechatScene = scene
        // Falls back to the application instance when no activity is on top.
        WechatBindPresenter(topActivity ?: AppState.instance, null).bind(scene)
    }

    override fun onCleared() {
        // Queued runnables are cancelled before the observer is dropped, so nothing posted
        // afterwards touches the cleared ViewModel.
        cancelTasks()
        appViewModel.wxBindResult().removeObserver(wechatReply)
        super.onCleared()
    }
}
