/*
 * These are the login and binding flows with WeChat and Alipay, and each helper class is a
 * singleton. A WeChat flow starts with WxLoginHelper's request. A withdraw-source BindWxEvent with
 * a code then reaches WechatLoginHelper, which passes the code to its presenter; WechatAuth
 * separately trades a code for user info. An Alipay flow gets an auth string from the server or
 * from the caller and runs Alipay's authorisation on a worker thread. The resulting code is then
 * handed back through a shared event.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appState
import com.garrilix.common.app.sharedEvents
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.WxBindSource
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.net.apiService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Asks the WeChat app for a code; the reply comes back through WXEntryActivity with [state]. */
class WxLoginHelper private constructor() {
    fun login(context: Context, state: String) {
        WXAPIFactory.createWXAPI(context, "", false).sendReq(SendAuth.Req().also {
            it.scope = "snsapi_userinfo"
            it.state = state
        })
        // This marks on the shared AppState that the app is waiting for a WeChat reply.
        AppState.waitingWechat = true
    }

    companion object {
        private val instance = WxLoginHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** WeChat login from the withdraw pages: the account is bound on the server, then counts as WeChat-bound. */
class WechatLoginHelper private constructor() : WechatBindView {
    private var presenter: WechatBindPresenter? = null

    init {
        // Registration happens once, when the lazy singleton is first used, and from then on
        // BindWxEvents reach this object.
        EventBus.getDefault().register(this)
    }

    fun login(activity: Activity?) {
        activity ?: return
        // Each login builds a new presenter that replaces the previous one. It passes the WITHDRAW
        // source string, which is the same one onBindWxEvent filters on.
        presenter = WechatBindPresenter(activity, this).apply { login(WxBindSource.WITHDRAW.toString()) }
    }

    fun toLogin(activity: Activity?) = login(activity)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        // Only events from the withdraw source with a non-empty code go on. Before any login() the
        // presenter is null, and the event is dropped.
        if (event.from == WxBindSource.WITHDRAW.toString() && !event.code.isNullOrEmpty()) presenter?.requestLogin(event.code)
    }

    override fun onBindSuccess(wechatBean: WechatBean?) {
        // The setting is written before wechatBound turns true, so observers that react to the
        // value already find the flag in PrefsStore.
        PrefsStore.putBoolean("IS_SUCCESS_WECHAT", true)
        appState().wechatBound.value = true
    }

    override fun showError(msg: String?) = ToastHelper.show(msg)

    companion object {
        // The instance is lazy, so the EventBus registration in init waits until getInstance() is
        // first called.
        private val helper by lazy { WechatLoginHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}

typealias LoginHelper = WechatLoginHelper

/** Alipay sign-in: an auth string from the server, Alipay's authorisation, then the code (the login page's as sharedEvents.authCodeEvent). */
class AlipayAuth private constructor() {
    fun authorize(activity: Activity) = RequestManager().requestGetAliPayAuth(RequestManagerFailKT({
        // Unlike a direct auth() call, this path sets the code on authCodeEvent instead of the
        // default alipayAuthCode. A null reply gives an empty auth string.
        auth(it?.authStr.orEmpty(), activity) { code -> sharedEvents.authCodeEvent.value = code }
    }, { ToastHelper.show(it.errorMsg) }))

    /**
     * A null activity ends the call silently. Otherwise authV2, which blocks until Alipay answers,
     * runs on a new thread, and the outcome is posted back through TaskScheduler.
     */
    fun auth(authStr: String, activity: Activity?, onCode: (String) -> Unit = { sharedEvents.alipayAuthCode.value = it }) {
        activity ?: return
        Thread {
            val result = AuthTask(activity).authV2(authStr, true)
            // This takes the auth_code value from the result text. For example,
            // "success=true&auth_code=ab12&user_id=9" gives "ab12", and when nothing matches the
            // code is null.
            val code = Regex("auth_code=([^&]+)").find(result["result"].orEmpty())?.groupValues?.get(1)
            TaskScheduler.post {
                // Success needs both resultStatus "9000" and a found code. Otherwise the memo is
                // shown, or a fixed failure text when the memo is missing or empty.
                if (result["resultStatus"] == "9000" && code != null) onCode(code)
                else ToastHelper.show(result["memo"].orEmpty().ifEmpty { "支付宝授权失败" })
            }
        }.start()
    }

    companion object {
        private val instance = AlipayAuth()

        @JvmStatic
        fun get() = instance
    }
}

/** Alipay authorisation of an auth string the server gave (the withdraw pages' "open" step). */
class WechatHelper private constructor() {
    /**
     * The url argument goes to Alipay as the auth string, and the resulting code lands in the
     * default alipayAuthCode event.
     */
    fun openWechat(url: String, activity: Activity?) = AlipayAuth.get().auth(url, activity)

    companion object {
        private val instance = WechatHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Exchanges a WeChat code for the user's WeChat info, posted as sharedEvents.loginResultEvent. */
class WechatAuth private constructor() {
    /**
     * In a MainScope coroutine the access token call runs first, and its token and openid feed the
     * user-info call. A throw from either call ends in the failure toast. The result is posted
     * only while the activity is not finishing.
     */
    fun requestLogin(code: String, activity: Activity) = MainScope().launch {
        runCatching {
            val token = apiService.getWechatAccessToken("", "", code, "authorization_code")
            apiService.getWechatUserInfo(token.accessToken(), token.openid())
        }.onSuccess { if (!activity.isFinishing) sharedEvents.loginResultEvent.value = it }
            .onFailure { ToastHelper.show("微信登录失败") }
    }

    companion object {
        private val instance = WechatAuth()

        @JvmStatic
        fun get() = instance
    }
}

/**
 * This is a mutable holder for an Alipay user id, open id and auth code, each starting empty.
 */
class AliPayAuthBean {
    var userId = ""
    var alipayOpenId = ""
    var authCode = ""
}
