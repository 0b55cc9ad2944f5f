/*
 * Runs the login screen: it shows the new-user red packet amount and makes two parts of the
 * agreement text clickable. Alipay login is allowed only while the protocol box is checked. The
 * Alipay path runs from AlipayAuth.authorize to authCodeEvent, then LoginViewModel.login and
 * alipayLoginResult. From there it either requests a withdrawal and waits for withdrawResult, or
 * goes straight to the main screen. The WeChat path runs from wechatCode to
 * WechatAuth.requestLogin, then loginResultEvent, wechatLogin and wechatLoginResult. Results that
 * arrive while the screen is not resumed set loginPending or withdrawPending, and onResume
 * performs the navigation later.
 */
package com.brivalio.v.show.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import com.garrilix.common.app.AppState
import com.garrilix.common.app.sharedEvents
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import androidx.core.os.bundleOf
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ActivityLoginBinding
import com.brivalio.v.show.viewmodel.LoginViewModel
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.AlipayAuth
import unnamed.AppManager
import unnamed.Router
import unnamed.StatusBarUtil
import unnamed.setOnClick
import unnamed.ViewPaddingUtil
import unnamed.WechatAuth

class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>() {

    /** Activity 是否当前前台可见，用于决定是立即跳转还是等待 onResume */
    private var isResumed = false
    /** 微信/支付宝登录成功后是否待跳转（不可见时在 onResume 时再跳） */
    private var loginPending = false

    /** 支付宝提现结果返回后是否待跳转（不可见时在 onResume 时再跳） */
    private var withdrawPending = false

    //用户是否勾选了协议
    private var protocolChecked = false
    /**
     * Both pending flags are cleared before the UI is wired, so a newly created screen never
     * navigates because of a leftover flag.
     */
    override fun initView(savedInstanceState: Bundle?) {
        withdrawPending = false
        loginPending = false
        initStatusBar()
        bindClickEvents()
        initData()
    }

    override fun layoutId(): Int = R.layout.activity_login

    private fun initStatusBar() {
        // The status bar placeholder gets a top padding equal to the status bar height, which
        // pushes the content below the status bar.
        ViewPaddingUtil.setTopPadding(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(this))
    }

    private fun initData() {
        val config = AppConfigHolder.config
        // A missing config or amount shows 0, and negative amounts are clamped to 0: -5f shows
        // "0.0" and 8.8f shows "8.8".
        val newUserMoney = config?.userData?.new_user_red?.money ?: 0f
        val displayMoney = if (newUserMoney < 0f) 0f else newUserMoney
        mDatabind.tvNewUserRed.text = displayMoney.toString()
        initProtocolText()
    }

    /**
     * 协议文字：第 7~13 个字符打开用户协议，末尾 6 个字符打开隐私政策
     */
    private fun initProtocolText() {
        val protocolText =
            getString(R.string.login_agree_protocol)
        val spannableString = SpannableString(protocolText)
        val length = spannableString.length

        // Puts three spans on the same range: a color, bold style and a click handler that passes
        // the type (1 opens the user agreement, 2 opens the privacy policy).
        fun applySpan(start: Int, end: Int, type: Int) {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_ffe20000)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreementPage(type)
                }

                // ClickableSpan underlines and recolors its text by default, so this keeps the red
                // color and removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(R.color.color_ffe20000)
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        // Span ends are exclusive, so 7..13 covers indices 7 to 12. For a 30-character string, the
        // second span covers indices 24 to 29. The string resource must be at least 13 characters
        // long, or setSpan throws.
        applySpan(7, 13, 1)
        applySpan(length - 6, length, 2)

        // LinkMovementMethod is what routes taps to the ClickableSpans. A highlight color of 0
        // hides the tap highlight.
        mDatabind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocol.text = spannableString
        mDatabind.tvProtocol.highlightColor = 0
    }

    private fun openAgreementPage(type: Int) {
        // A span tap can arrive after the activity is destroyed, so no page is started in that
        // case.
        if (isDestroyed) return
        val config = AppConfigHolder.config
        // A non-empty URL from the config wins. Otherwise the fallback address depends on
        // AppState.isDomainSwitched(). When it is not switched, switchDomain() is called as a side
        // effect before the first-host address is returned.
        val url = if (type == 1) {
            config.protocol_url?.takeIf { it.isNotEmpty() }
                ?: run {
                    if (AppState.isDomainSwitched()) {
                        "https://agreements-b.example/xieyi/sdyonghu/index.html?id=704"
                    } else {
                        AppState.switchDomain()
                        "https://agreements-a.example/xieyi/sdyonghu/index.html?id=703"
                    }
                }
        } else {
            config.conceal_url?.takeIf { it.isNotEmpty() }
                ?: run {
                    if (AppState.isDomainSwitched()) {
                        "https://agreements-b.example/xieyi/yinsi/index.html?id=704"
                    } else {
                        AppState.switchDomain()

                        "https://agreements-a.example/xieyi/yinsi/index.html?id=703"
                    }
                }
        }
        val title = if (type == 1) "用户协议" else "隐私政策"
        // These string keys, together with Task = "Login" and isShowClose = false, are passed to
        // WebViewActivity as intent extras.
        val bundle = bundleOf(
            Pair("Url", url),
            Pair("Title", title),
            Pair("Task", "Login"),
            Pair("isShowClose", false)
        )
        val intent = Intent(this, WebViewActivity::class.java).putExtras(bundle)
        startActivity(intent)
    }

    private fun bindClickEvents() {
        // The click clears loginPending, marks the login page as showing and logs the click before
        // the checkbox check. Unchecked taps are therefore still counted.
        mDatabind.dctvFirstLogin.setOnClick {
            loginPending = false
            AppState.setLoginPageShowing(true)
            Analytics.get().trackEvent(AppState, "loginpage-alipay-click")
            if (!mDatabind.cbProtocol.isChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@setOnClick
            }
            // 拉起支付宝授权登录（登录结果由 alipayLoginResult 处理跳转或提现）
            AlipayAuth.get().authorize(this@LoginActivity)
        }

        // protocolChecked only mirrors the checkbox. The click handler reads cbProtocol.isChecked
        // directly.
        mDatabind.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
        }

        // The initial state is set after the listener is attached, so a config value of 1 also
        // updates protocolChecked through the listener.
        mDatabind.cbProtocol.isChecked = AppConfigHolder.config.getLogin_page_checkbox_ischeck() == 1
    }

    override fun createObserver() {
        // The Alipay authorization code is passed as the third argument. The first two arguments
        // are empty and the grant type is "authorization_code".
        sharedEvents.authCodeEvent.observeInActivity(this) {
            if (isDestroy) return@observeInActivity
            // 收到支付宝授权码后调用登录接口
            mViewModel.login("", "", it, "authorization_code")
        }

        mViewModel.wechatCode.observe(this) { wechatCode ->
            if (isDestroy) return@observe
            // 将返回的数据交给微信登录处理
            WechatAuth.get().requestLogin(wechatCode, this)
        }

        // On success, the WeChat sign-in entry is hidden and navigation happens now or at the next
        // onResume. On failure, the pending flag is cleared and the page is marked as not showing.
        mViewModel.wechatLoginResult.observe(this) { success ->
            if (isDestroy) return@observe
            ToastHelper.show("微信登录" + if (success) "成功" else "失败")
            if (success) {
                AppConfigHolder.config.setIs_show_wechat_sign_in(false)
                Analytics.get().trackEvent(AppState, "loginpage-wechat-success")
                loginPending = true
                if (isResumed) {
                    navigateToMain()
                    loginPending = false
                }
            } else {
                loginPending = false
                AppState.setLoginPageShowing(false)
            }
        }

        sharedEvents.loginResultEvent.observeInActivity(this) {
            if (isDestroy) return@observeInActivity
            // 收到微信用户信息后调用登录接口
            mViewModel.wechatLogin(it.openId(), it.unionId(), it.nickname())
        }

        mViewModel.alipayLoginResult.observe(this) { success ->
            if (isDestroy) return@observe
            ToastHelper.show("支付宝登录" + if (success) "成功" else "失败")
            if (success) {
                val config = AppConfigHolder.config
                config.setIs_show_zfb_sign_in(false)
                // 若 is_rta_target 为 true、rta_is_tx 不为 true 且 zfb_rta_switch 为 true，则自动提现，提现结果返回后跳首页
                // 否则直接跳首页
                if (config.isIs_rta_target && !config.isRta_is_tx && config.isZfb_rta_switch) {
                    withdrawPending = false
                    mViewModel.requestWithdraw()
                } else {
                    loginPending = true
                    if (isResumed) {
                        navigateToMain()
                        loginPending = false
                    }
                }
                Analytics.get().trackEvent(AppState, "loginpage-alipay-success")
            } else {
                loginPending = false
                AppState.setLoginPageShowing(false)
            }
        }

        // A null result still navigates. A non-null result sets rta_is_tx to true, so the
        // withdrawal branch is not taken on the next Alipay login. A missing amount is shown as
        // "0.00".
        mViewModel.withdrawResult.observe(this) { result ->
            if (isDestroyed) return@observe
            if (result != null) {
                Analytics.get().trackEvent(AppState, "loginpage-withdraw-success")
                AppConfigHolder.config.setRta_is_tx(true)
                ToastHelper.show("支付宝成功打款${result.getMoney() ?: "0.00"}元", false)
            }
            withdrawPending = true
            if (isResumed) {
                navigateToMain()
                withdrawPending = false
            }
        }
    }

    /** 跳转到首页并关闭登录页 */
    private fun navigateToMain() {
        // overridePendingTransition(0, 0) suppresses the transition animation, and finish()
        // removes the login screen from the back stack.
        Router.navigation("/library_mvvm/MainActivity")
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Home and back both exit the app through AppManager and consume the key event.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.instance().exit(this)
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * isResumed is set first. A pending login is handled before a pending withdrawal, so at most
     * one navigation happens per resume. The page is then marked as showing and logged, even when
     * the screen has just navigated away.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        if (loginPending) {
            loginPending = false
            navigateToMain()
        } else if (withdrawPending) {
            withdrawPending = false
            navigateToMain()
        }
        // 标记登录页当前可见
        AppState.setLoginPageShowing(true)
        Analytics.get().trackEvent(AppState, "loginpage-show")
    }

    /**
     * Clearing isResumed here and in onStop makes results that arrive while the screen is paused
     * or stopped wait for onResume.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onDestroy() {
        // The login page flag is cleared before super.onDestroy().
        AppState.setLoginPageShowing(false)
        super.onDestroy()
    }


}
