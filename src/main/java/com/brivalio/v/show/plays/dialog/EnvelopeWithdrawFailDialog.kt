/*
 * Shows a full-height centered popup after a payout fails. It has confirm and close buttons, a
 * consent checkbox whose default comes from app config, an agreement text with two clickable
 * ranges, and an ad slot. payType picks the analytics event names for show, confirm and close, and
 * decides whether confirm requires the checkbox. Confirm runs loginListener and then dismisses,
 * while close only dismisses. The companion tracks one popup: it dismisses a visible previous one
 * before showing the next, and the reference is cleared on dismiss only if it still matches.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogEnvelopeWithdrawFailBinding
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.PopupFactory
import unnamed.ScreenUtil

/**
 * 红包群打款失败弹窗
 * 显示确认按钮和协议勾选框
 * 
 * @param payType 支付类型：1 为微信，其他为支付宝
 * @param loginListener 确认后的回调
 */
@SuppressLint("ViewConstructor")
class EnvelopeWithdrawFailDialog private constructor(
    private val activity: Activity,
    private val payType: Int?,
    private val loginListener: Function0<Unit>
) : CenterPopupView(activity) {

    /**
     * Null until onCreate binds the inflated view. setupProtocolText and onConfirmClick read it
     * through the safe-call operator.
     */
    private var binding: DialogEnvelopeWithdrawFailBinding? = null

    /**
     * 打开协议/隐私政策页面
     * @param type 1: 用户协议, 其他: 隐私政策
     */
    private fun openProtocolPage(type: Int) {
        // A span tapped after the activity is destroyed starts nothing.
        if (activity.isDestroyed) return
        
        val config = AppConfigHolder.config
        val isProtocol = type == 1
        // A configured URL is used unless it is null or empty, since TextUtils.isEmpty covers both
        // cases. Otherwise a fixed fallback page is used.
        val url = if (isProtocol) {
            if (TextUtils.isEmpty(config.protocol_url)) {
                "https://docs.example/xieyi/sdyonghu/index.html?id=703"
            } else {
                config.protocol_url
            }
        } else {
            if (TextUtils.isEmpty(config.conceal_url)) {
                "https://docs.example/xieyi/yinsi/index.html?id=703"
            } else {
                config.conceal_url
            }
        }
        val title = if (isProtocol) "用户协议" else "隐私政策"
        
        // The chosen URL and title, a task tag and a close flag all travel as extras in one
        // bundle.
        val intent = Intent(activity, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url,
                "Title" to title,
                "Task" to "Login",
                "isShowClose" to false
            )
        )
        activity.startActivity(intent)
    }

    /**
     * 添加可点击的 Span
     */
    private fun addClickableSpan(span: SpannableString, type: Int, start: Int, end: Int) {
        // The exclusive-exclusive flags mean the span covers start up to end, not including end.
        // Text inserted at either edge is not added to the link.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage(type)
            }

            // Replaces the default link styling with a fixed color and an underline, applied each
            // time the span is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#872200")
                ds.isUnderlineText = true
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 设置协议文本（可点击）
     */
    private fun setupProtocolText() {
        val originalText = activity.getString(R.string.red_envelope_protocol_text)
        val spannableString = SpannableString(originalText)
        // The spans use fixed offsets into the string resource: 7 to 13 opens type 1, and 14 to
        // the end opens type 2, which is the privacy page. Rewording the resource text means
        // changing these offsets.
        val length = spannableString.length

        // 设置"用户协议"点击效果
        addClickableSpan(spannableString, 1, 7, 13)
        // 设置"隐私政策"点击效果
        addClickableSpan(spannableString, 2, 14, length)

        binding?.protocolText?.apply {
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight hides the press color.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
            highlightColor = Color.TRANSPARENT
        }
    }

    companion object {
        private var currentDialog: BasePopupView? = null

        @JvmStatic
        fun show(
            activity: Activity?,
            payType: Int?,
            loginListener: Function0<Unit>
        ) {
            if (activity == null || activity.isDestroyed) {
                return
            }

            currentDialog?.let { dialog ->
                if (dialog.isShow()) {
                    dialog.dismiss()
                }
            }

            // 弹窗宽度：屏幕宽度减去 68dp
            val screenWidth = ScreenUtil.getScreenWidth(activity)
            val popupWidth = screenWidth - ScreenUtil.dpToPx(activity, 68f)
            val screenHeight = ScreenUtil.getScreenHeight(activity)
            
            val builder = PopupFactory.builder(activity)
                .maxWidth(popupWidth)
                .maxHeight(screenHeight)

            // The wrapper becomes the dialog's loginListener, so the caller's listener runs only
            // when a confirm passes the consent check.
            val popup = EnvelopeWithdrawFailDialog(activity, payType) {
                loginListener.invoke()
            }
            builder.asCustom(popup)
            popup.show()
            // Stored after show() so the next call to show() can dismiss this popup.
            currentDialog = popup
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_envelope_withdraw_fail

    /**
     * 弹窗高度为屏幕高度
     */
    override fun getPopupHeight(): Int = ScreenUtil.getScreenHeight(activity)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            this.listener = PopupClickListener()
            this.payType = this@EnvelopeWithdrawFailDialog.payType
            
            // 从全局配置获取协议勾选状态
            val config = AppConfigHolder.config
            // A null config or a missing flag counts as 1 and starts the box checked. Any other
            // value, such as 0, starts it unchecked.
            this.isChecked = (config?.login_page_checkbox_ischeck ?: 1) == 1
            
            // 加载弹窗底部广告
            val adConfig = AdConfig()
            adConfig.setPosition("红包群打款失败弹窗底部")
            // The ad is requested on every onCreate into adContainer, which exists only once the
            // binding is set.
            AdLoader.load(activity, adContainer, adConfig)
        }
        // Must run after the binding is assigned, because it writes into binding's protocolText
        // and does nothing while binding is null.
        setupProtocolText()
    }

    override fun onShow() {
        super.onShow()
        val analytics = Analytics.getInstance()
        // payType 1 picks one event name, and null or any other value picks the other.
        val event = if (payType == 1) {
            "wechatpayfail_popup_show"
        } else {
            "alipayfail_popup_show"
        }
        analytics.trackEvent(AppState.instance, event)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The identity check keeps a newer popup's reference intact when this older popup finishes
        // dismissing late.
        if (currentDialog === this) currentDialog = null
    }

    inner class PopupClickListener {
        fun onConfirmClick() {
            val analytics = Analytics.getInstance()
            // Logged before the consent check, so a blocked confirm is still counted as a click.
            val event = if (payType == 1) {
                "wechatpayfail_popup_click"
            } else {
                "alipayfail_popup_click"
            }
            analytics.trackEvent(AppState.instance, event)

            // 微信时检查是否同意协议
            if (payType == 1) {
                // The agreement is enforced only for payType 1, and a missing binding is treated
                // as agreed. Returning here skips both loginListener and dismiss().
                val isChecked = binding?.isChecked ?: true
                if (!isChecked) {
                    ToastHelper.showToast("请先勾选下方的同意协议！")
                    return
                }
            }

            loginListener.invoke()
            dismiss()
        }

        /**
         * Logs its own event and dismisses without calling loginListener.
         */
        fun onCloseClick() {
            val analytics = Analytics.getInstance()
            val event = if (payType == 1) {
                "wechatpayfail_popup_close"
            } else {
                "alipayfail_popup_close"
            }
            analytics.trackEvent(AppState.instance, event)
            dismiss()
        }
    }
}
