/*
 * Shows a full-screen dimmed popup that asks the user to log in before withdrawing. When popupType
 * is 1 it instead reports a failed payout and shows an extra tip. onCreate binds the layout, picks
 * the title and tip by popupType, presets the agreement checkbox from remote config, builds the
 * clickable agreement text and either loads or hides a bottom ad. The close and confirm listeners
 * report analytics and end the flow through callback, with 0 for close and 1 for confirm once the
 * box is ticked, and then dismiss. Tapping a link in the agreement text opens WebViewActivity on
 * the user agreement or privacy page.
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
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogWithdrawUnLoginBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AppConfigHolder
import unnamed.Analytics
import unnamed.ScreenUtil
import unnamed.SingleClick

/**
 * 未登录去登录弹窗。
 */
@SuppressLint("ViewConstructor")
class WithdrawUnLoginDialog(
    private val activity: Activity,
    private val popupType: Int,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(activity) {
    /**
     * Stays null until onCreate binds contentView, so setupProtocolText checks it before touching
     * views.
     */
    var binding: DialogWithdrawUnLoginBinding? = null
    /**
     * Mirrors the checkbox through onAgreeChanged, but ConfirmClickListener reads the checkbox
     * itself, not this field.
     */
    private var agreed = false

    private fun onAgreeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        agreed = isChecked
    }

    /**
     * linkType 1 selects the user agreement and any other value selects the privacy policy. A
     * non-empty URL from config wins; otherwise a built-in URL is picked by
     * AppState.isAlternateChannel.
     */
    private fun openProtocolPage(linkType: Int) {
        val config = AppConfigHolder.config
        var url: String? = null
        if (linkType == 1) {
            if (TextUtils.isEmpty(config.protocol_url)) {
                url = if (AppState.isAlternateChannel()) {
                    "https://site-two.example/xieyi/sdyonghu/index.html?id=704"
                } else {
                    // On the non-alternate branch AppState.handleMissingChannel runs before the
                    // default URL is used, here and for the privacy page too.
                    AppState.handleMissingChannel()
                    "https://site-one.example/xieyi/sdyonghu/index.html?id=703"
                }
            } else {
                url = config.protocol_url
            }
        } else {
            if (TextUtils.isEmpty(config.conceal_url)) {
                if (AppState.isAlternateChannel()) {
                    url = "https://site-two.example/xieyi/yinsi/index.html?id=704"
                } else {
                    AppState.handleMissingChannel()
                    url = "https://site-one.example/xieyi/yinsi/index.html?id=703"
                }
            } else {
                url = config.conceal_url
            }
        }

        // Uses the same linkType split as url, so 1 gives "用户协议" (user agreement) and anything
        // else gives "隐私政策" (privacy policy).
        val title = if (linkType == 1) "用户协议" else "隐私政策"
        // Besides Url and Title, the extras pass Task "Login" and isShowClose false to
        // WebViewActivity, started from the popup's own context.
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtras(
                bundleOf(
                    "Url" to url,
                    "Title" to title,
                    "Task" to "Login",
                    "isShowClose" to false
                )
            )
        context.startActivity(intent)
    }

    private fun setupProtocolText() {
        val protocolText = SpannableString(context.getString(R.string.login_agree_protocol))
        val textLength = protocolText.length
        // The offsets are fixed character indexes into login_agree_protocol. Indexes 7 to 12 link
        // to the agreement, and the last six characters link to the privacy policy, so a
        // 30-character string puts the second span at 24 to 30. setSpan throws if the string is
        // shorter than 13 characters.
        applyLinkSpan(protocolText, 1, 7, 13)
        applyLinkSpan(protocolText, 2, textLength - 6, textLength)
        val currentBinding = binding
        if (currentBinding != null) {
            val textView = currentBinding.protocolText
            if (textView != null) {
                // LinkMovementMethod lets the ClickableSpans receive taps, and a transparent
                // highlight color hides the pressed-link background.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = protocolText
                textView.highlightColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * Each link gets a color span and a ClickableSpan whose updateDrawState sets the same color
     * with an underline. Without it, the paint would use the default link styling.
     */
    private fun applyLinkSpan(text: SpannableString, linkType: Int, start: Int, end: Int) {
        text.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.color_872200)
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.color_872200)
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            object : ClickableSpan() {
                // Sends the tap back to openProtocolPage with the linkType captured when this span
                // was built.
                public override fun onClick(widget: View) {
                    this@WithdrawUnLoginDialog.openProtocolPage(linkType)
                }

                public override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(this@WithdrawUnLoginDialog.getContext().getColor(R.color.color_872200))
                    ds.isUnderlineText = true
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * With ads disabled, the container is set to gone so it takes no space. Otherwise AdLoader
     * fills it using the position label below.
     */
    private fun setupAdLayout(bottomLayout: FrameLayout?) {
        if (AppState.isAdDisabled()) {
            if (bottomLayout != null) {
                bottomLayout.gone()
            }
        } else {
            val adConfig = AdConfig(
                position = "登录弹窗底部")
            AdLoader.loadAd(activity, bottomLayout, adConfig)
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_un_login
    }

    /**
     * Capping width at the full screen width keeps the popup from being narrowed by the base class
     * limit.
     */
    public override fun getMaxWidth(): Int {
        return ScreenUtil.screenWidth(AppState)
    }

    /**
     * Scales and fades in from the center, using the base class animation duration.
     */
    public override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(
            getPopupContentView(),
            getAnimationDuration(),
            PopupAnimation.ScaleAlphaFromCenter
        )
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate() {
        super.onCreate()
        // The show event is picked by popupType, and the close and click events below use the same
        // split.
        Analytics.getInstance().trackEvent(
            AppState, if (popupType == 1) "wechatpayfail_popup_show" else "loginpopup_show"
        )
        // Sets dimAmount to 0.8, writes the attributes back to the window, then adds
        // FLAG_DIM_BEHIND so that dim level actually applies.
        val dialogRef = dialog
        if (dialogRef != null) {
            val window = dialogRef.getWindow()
            val win = if (window != null) window.getAttributes() else null
            win!!.dimAmount = 0.8f
            val dialog2 = dialog
            val window2 = if (dialog2 != null) dialog2.getWindow() else null
            if (window2 != null) {
                window2.setAttributes(win)
            }
            val dialog3 = dialog
            val window3 = if (dialog3 != null) dialog3.getWindow() else null
            if (window3 != null) {
                window3.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        // Binding happens after super.onCreate has set up contentView, and all the view setup
        // below depends on it.
        binding = DataBindingUtil.bind(contentView)
        if (binding != null) {
            binding!!.titleText.setText(if (popupType == 1) "微信打款失败" else "登录可提现红包")
            binding!!.tipView.setVisibility(if (popupType == 1) View.VISIBLE else View.GONE)

            val agreeCheckbox = binding!!.agreeCheckbox
            agreeCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onAgreeChanged(
                    buttonView,
                    isChecked
                )
            }
            // The box starts ticked only when the config value equals 1. The listener is attached
            // first, so this preset also updates agreed.
            agreeCheckbox.setChecked(if (AppConfigHolder.config.login_page_checkbox_ischeck == 1) true else false)
            setupProtocolText()
            setupAdLayout(binding!!.adContainer)
            // The listeners hold this dialog, and confirm also holds the binding, rather than
            // capturing state in lambdas.
            binding!!.closeButton.setOnClickListener(CloseClickListener(this@WithdrawUnLoginDialog))
            binding!!.confirmButton.setOnClickListener(
                ConfirmClickListener(
                    binding!!,
                    this@WithdrawUnLoginDialog
                )
            )
        }
    }

    public override fun onDismiss() {
        super.onDismiss()
        // Logs every dismissal at error level under the tag ClickUtil.
        Log.e("ClickUtil", "onDismiss---")
    }

    // Closing reports the click and hands 0 to the callback.
    private class CloseClickListener(
        private val dialog: WithdrawUnLoginDialog
    ) : View.OnClickListener {

        @SingleClick
        public override fun onClick(it: View) {
            Analytics.getInstance().trackEvent(
                AppState,
                if (dialog.popupType == 1) "wechatpayfail_popup_close" else "loginpopup_close"
            )
            // The callback gets 0 and runs before dismiss is called.
            dialog.callback.invoke(0)
            dialog.dismiss()
        }
    }

    // Confirming needs the agreement box ticked, then hands 1 to the callback.
    private class ConfirmClickListener(
        private val binding: DialogWithdrawUnLoginBinding,
        private val dialog: WithdrawUnLoginDialog
    ) : View.OnClickListener {

        @SingleClick
        public override fun onClick(it: View) {
            // An unticked box only shows a toast. The popup stays open and the callback is not
            // called.
            if (!binding.agreeCheckbox.isChecked) {
                ToastHelper.showToast("请先勾选同意协议")
            } else {
                Analytics.getInstance().trackEvent(
                    AppState,
                    if (dialog.popupType == 1) "wechatpayfail_popup_click" else "loginpopup_click"
                )
                // 1 signals confirmation to the caller, sent before the popup is dismissed.
                dialog.callback.invoke(1)
                dialog.dismiss()
            }
        }
    }
}
