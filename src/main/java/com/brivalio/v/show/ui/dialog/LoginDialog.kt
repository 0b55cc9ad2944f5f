/*
 * Shows a full-screen login popup that asks the user to accept the agreements and then starts a
 * WeChat bind through WechatBindPresenter. The dialog registers on EventBus when it is built. A
 * login tap first checks the consent box, then either plays a reward ad (when isJili is set) or
 * binds at once. The WeChat auth code comes back as a BindWxEvent and is passed to the presenter.
 * The presenter reports back through the WechatLoginListener methods, which turn each outcome into
 * a callback code: 1 for success, -1 for failure, and 0 when the user closes the dialog.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.WxBindSource
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogLoginBinding
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.brivalio.v.show.ui.util.AdCallback
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AppConfigHolder
import unnamed.Analytics
import unnamed.ClickHelper
import unnamed.DialogHelper
import unnamed.WechatBindPresenter
import unnamed.WechatLoginListener

@SuppressLint("ViewConstructor")
class LoginDialog(
    mActivity: Activity,
    mViewModel: StartFlowViewModel,
    private val callback: (Int) -> Unit,
) : FullScreenPopupView(mActivity), WechatLoginListener {

    private var protocolChecked: Boolean = false
    private val activity: Activity = mActivity
    private val viewModel: StartFlowViewModel = mViewModel
    /**
     * Binds lazily to the popup's inflated layout. If the binding is null, the whole setup block
     * in onCreate is skipped.
     */
    private val dataBinding by lazy { DataBindingUtil.bind<DialogLoginBinding>(getPopupImplView()) }
    /**
     * Created on first use. unregisterAndDismiss releases it, and the lazy property will not build
     * a new one, so the dialog must not bind again after that.
     */
    private val bindWxPresenter by lazy {
        WechatBindPresenter(activity, this)
    }

    /**
     * The registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread. Events with an empty code are dropped. Events whose source is
     * not LOGIN_DIALOG are ignored, so bind flows started from other screens do not trigger a
     * token request here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        if (TextUtils.isEmpty(event.code))
            return
        if (TextUtils.equals(WxBindSource.LOGIN_DIALOG.toString(), event.from)) {
            bindWxPresenter.requestAccessToken(event.code, "1")
        }
    }

    override fun onCreate() {
        val userData = AppConfigHolder.appConfig?.userData

        dataBinding?.apply {

            AdLoader.loadBanner(
                activity,
                adContainer,
                AdConfig(container = "登录弹窗底部")
            )

            moneyText.text = "${userData?.new_user_red?.money}"

            initProtocolText()

            // Reads the checkbox state directly at tap time. The click event is tracked only after
            // the consent check passes.
            ClickHelper.setOnClick(tvLogin) {
                if (!agreeCheckBox.isChecked) {
                    ToastHelper.show("请先勾选同意协议")
                    return@setOnClick
                }

                if (isJili) {
                    showUnlockDialog()
                } else {
                    bindWxPresenter.bind(WxBindSource.LOGIN_DIALOG.toString())
                }

                Analytics.getInstance().trackEvent(AppState.context,"nu_loginpopup_click")
            }

            // Dismisses before invoking the callback with 0, so the caller acts on an
            // already-closed dialog.
            ClickHelper.setOnClick(ivClose) {
                unregisterAndDismiss()
                callback.invoke(0)
                Analytics.getInstance().trackEvent(AppState.context,"nu_loginpopup_close")
            }

            // isJili is read from the live config each time, so the tip and the login path follow
            // whatever the config says at that moment.
            if (isJili) {
                tvTips.visible()
            } else {
                tvTips.invisible()
            }

            viewModel.requestIsShowLoginDialog()
            Analytics.getInstance().trackEvent(AppState.context,"nu_loginpopup_show")
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login
    }

    private fun initProtocolText() {
        // The spans use fixed character positions, so the string resource must keep its layout.
        // Characters 7 to 13 are the user agreement (type 1) and the last 6 characters are the
        // privacy policy (type 2). For a 30-character string, the second span covers 24 to 30. A
        // string shorter than 13 characters makes setSpan throw.
        val mSpannableString = SpannableString(activity.getString(R.string.login_agree_protocol))
        val length = mSpannableString.length

        setClickableSpan(mSpannableString, 1, 7, 13)
        setClickableSpan(mSpannableString, 2, length - 6, length)

        dataBinding?.apply {
            agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onProtocolCheckedChanged(buttonView, isChecked)
            }

            // The listener is attached before this default is applied, so the default also goes
            // through it.
            agreeCheckBox.isChecked = AppConfigHolder.appConfig.isSelect_protocol_default

            agreementText.apply {
                // Without a LinkMovementMethod the ClickableSpans get no taps. The transparent
                // highlight hides the tap background.
                movementMethod = LinkMovementMethod.getInstance()
                text = mSpannableString
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * The callback fires before the destroyed check, so the caller learns the result even when the
     * activity is gone. Only the toast and the dismiss are skipped in that case.
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        callback.invoke(1)
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("微信登录成功")
        unregisterAndDismiss()
    }

    override fun onWechatLoginFailed(msg: String?) {
        callback.invoke(-1)
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("微信登录失败")
        unregisterAndDismiss()
    }

    /**
     * Unregisters first, so that the guard in onDismiss then finds nothing left to unregister.
     */
    private fun unregisterAndDismiss() {
        EventBus.getDefault().unregister(this)
        bindWxPresenter.release()
        dismiss()
    }

    /** Dismissed any way (back, outside, or with the activity), the dialog stops taking bind events. */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun onProtocolCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        protocolChecked = isChecked
    }

    private fun openAgreementPage(type: Int) {
        if (activity.isDestroyed)
            return

        val bean = AppConfigHolder.appConfig

        var url = "https://policy-one.example/xieyi/sdyonghu/index.html?id=703"
        if (type == 1) {
            //用户协议
            if (TextUtils.isEmpty(bean.protocol_url)) {
                if (AppState.context.isOverseas()) {
                    url = "https://policy-two.example/xieyi/sdyonghu/index.html?id=704"
                } else {
                    AppState.context.handleUnsupported()
                }
            } else {
                url = bean.protocol_url
            }

        } else {
            //隐私政策
            if (TextUtils.isEmpty(bean.conceal_url)) {
                if (AppState.context.isOverseas()) {
                    url = "https://policy-two.example/xieyi/yinsi/index.html?id=704"
                } else {
                    AppState.context.handleUnsupported()
                    url = "https://policy-one.example/xieyi/yinsi/index.html?id=703"
                }
            } else {
                url = bean.conceal_url
            }
        }

        // The keys and the isShowClose flag are what WebViewActivity reads from its extras.
        val bundle = bundleOf("Url" to url, "Title" to if (type == 1) "用户协议" else "隐私政策", "Task" to "Login", "isShowClose" to false)
        val intent = Intent(activity, WebViewActivity::class.java).putExtras(bundle)
        activity.startActivity(intent)
    }

    // 新用户红包是否需要先看激励广告
    private val isJili: Boolean
        get() = AppConfigHolder.appConfig.nuser_red_is_jili == 1

    private fun showUnlockDialog() {
        // Only a reward starts the bind. On failure the message is shown and the dialog stays
        // open, so the user can tap login again.
        AdLoader.showAd(activity, containerName = "登录弹窗", callback = object : AdCallback() {
            override fun onRewarded(adType: Int, source: String) {
                bindWxPresenter.bind(WxBindSource.LOGIN_DIALOG.toString())
            }

            override fun onRewardFailed(error: Int) {
                super.onRewardFailed(error)
                DialogHelper.showMessage("解锁失败")
            }

        })
    }


    /**
     * The type is captured by the span, so each tap opens its own page. The span runs from start
     * inclusive to end exclusive. updateDrawState does not call super, so the text gets neither
     * the link color nor an underline and keeps the TextView's own color.
     */
    private fun setClickableSpan(
        mSpannableString: SpannableString,
        type: Int,
        start: Int,
        end: Int,
    ) {

        mSpannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(v: View) {
                    openAgreementPage(type)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
