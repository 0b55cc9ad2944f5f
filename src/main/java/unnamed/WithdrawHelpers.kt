package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.model.videoshow.YiDunAuthModel
import com.garrilix.common.utils.ali.AuthResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The WeChat user whose account is bound. */
class UserInfo(val userId: String, val nickname: String, val avatar: String)

fun interface DialogDismissListener {
    fun onDismiss()
}

/** The permissions a method needs before it runs (asked by the permission aspect). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NeedPermission(val permissions: Array<String>)

/** Counts jumps from a popup to another page. */
class PageJumpTracker private constructor() {
    fun track() = Analytics.get().onEvent(AppState.instance, "page_jump")

    companion object {
        private val instance = PageJumpTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}

class PopupHelper private constructor() {
    fun showTip(msg: String?, activity: Activity?) = ToastHelper.showTip(msg)

    companion object {
        private val instance = PopupHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** One-click phone verification: preVerify readies it, verify posts this phone's token as yiDunAuthResult. */
class OneClickVerifyHelper private constructor() {
    fun preVerify(activity: Activity, show: Boolean) = YiDunAuthUtil.getInstance().prefetch()

    fun verify(activity: Activity) = YiDunAuthUtil.getInstance().requestAuthToken { token, accessCode ->
        appViewModel.yiDunAuthResult.value = YiDunAuthModel(token, accessCode)
    }

    fun startPhoneVerify(activity: Activity, show: Boolean) = preVerify(activity, show)

    fun startWithdrawVerify(activity: Activity) = verify(activity)

    companion object {
        private val instance = OneClickVerifyHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

typealias VerifyManager = OneClickVerifyHelper

/** Alipay authorisation of a server-made auth string; the auth code goes to onCode (by default alipayAuthCode). */
class AlipayAuthHelper private constructor() {
    fun auth(authInfo: String, activity: Activity?, onCode: (String) -> Unit = { appViewModel.alipayAuthCode.value = it }) {
        activity ?: return
        Thread {
            val result = AuthResult(AuthTask(activity).authV2(authInfo, true), true)
            Handler(Looper.getMainLooper()).post {
                if (result.resultStatus() == "9000" && result.userCode() == "200") onCode(result.authCode())
                else ToastHelper.show(result.memo().ifEmpty { "支付宝授权失败" })
            }
        }.start()
    }

    companion object {
        private val instance = AlipayAuthHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/**
 * Binds the user's WeChat: WechatBindPresenter asks the WeChat app for a code, then binds the account
 * on the server once the code comes back (BindWxEvent of this source); the bound user goes to onBound
 * (by default wechatBindInfo: open id, nickname, avatar).
 */
class WechatAuthHelper private constructor() : WechatBindView {
    private var presenter: WechatBindPresenter? = null
    private var onBound: ((WechatBean) -> Unit)? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun startAuth(activity: Activity?, onBound: (WechatBean) -> Unit = {
        appViewModel.wechatBindInfo.value = Triple(it.openid(), it.nickname(), it.headimgurl())
    }) {
        activity ?: return
        this.onBound = onBound
        presenter = WechatBindPresenter(activity, this).apply { bind(SOURCE) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        if (event.from == SOURCE && !event.code.isNullOrEmpty()) presenter?.requestAccessToken(event.code, "")
    }

    override fun onBindSuccess(wechatBean: WechatBean?) {
        wechatBean?.let { onBound?.invoke(it) }
        onBound = null
    }

    override fun showError(msg: String?) = ToastHelper.show(msg)

    companion object {
        const val SOURCE = "tixian"
        private val helper by lazy { WechatAuthHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}
