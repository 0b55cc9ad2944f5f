/*
 * Shows a centered reward-result popup that binds an amount and a count into its layout and
 * animates its button. When the button is clicked, it runs the caller's listener and closes. The
 * companion tracks one popup. show() dismisses an earlier popup that is still visible, builds and
 * shows the new one, and stores it. onDismiss() clears that reference only while it still points
 * at the instance being dismissed.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogEnvelopeRewardResultBinding
import unnamed.PopupFactory
import unnamed.ScreenUtil

/**
 * 红包奖励结果弹窗
 * 显示金额、数量和带缩放动画的按钮，点击后回调并关闭
 */
@SuppressLint("ViewConstructor")
class EnvelopeRewardResultDialog private constructor(
    private val activity: Activity,
    private val amount: String?,
    private val count: Int?,
    private val continueListener: Function0<Unit>?
) : CenterPopupView(activity) {

    /**
     * Set in onCreate from the inflated view and null until then, so every use goes through the
     * safe-call operator.
     */
    private var binding: DialogEnvelopeRewardResultBinding? = null

    /**
     * Holds the latest popup shown from here until it is dismissed. Each call checks and acts on the
     * previous one before replacing the reference.
     */
    companion object {
        private var currentDialog: BasePopupView? = null

        /**
         * The defaults apply only when an argument is omitted, and an explicit null reaches the
         * binding unchanged. A null or destroyed activity makes the whole call a no-op, leaving
         * any tracked popup untouched.
         */
        fun show(
            activity: Activity?,
            amount: String?="0.00",
            count: Int?=0,
            continueListener: Function0<Unit>?=null
        ) {
            if (activity == null || activity.isDestroyed) {
                return
            }

            currentDialog?.let { dialog ->
                if (dialog.isShow()) {
                    dialog.dismiss()
                }
            }

            // Both full screen dimensions are given to the builder as upper bounds.
            val screenWidth = ScreenUtil.getScreenWidth(activity)
            val screenHeight = ScreenUtil.getScreenHeight(activity)
            val builder = PopupFactory.builder(activity)
                .maxWidth(screenWidth)
                .maxHeight(screenHeight)

            // The dialog always receives a non-null wrapper. With no caller listener, a click runs
            // nothing extra but still reaches dismiss().
            val popup = EnvelopeRewardResultDialog(activity, amount, count) {
                continueListener?.invoke()
            }
            builder.asCustom(popup)
            popup.show()
            // Stored after show() so the next call to show() can find this popup and dismiss it.
            currentDialog = popup
        }
        
        /**
         * Java-callable shortcut that keeps the default null listener, so a click only dismisses.
         */
        @JvmStatic
        fun showSimple(
            activity: Activity?, 
            amount: String?, 
            count: Int?
        ) {
            show(activity, amount, count)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_envelope_reward_result

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // popupImplView is the layout inflated from getImplLayoutId. Binding it after
        // super.onCreate() makes the layout's data-binding variables available.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            this.listener = RewardClickListener()
            this.amount = this@EnvelopeRewardResultDialog.amount
            this.count = this@EnvelopeRewardResultDialog.count
            
            // 按钮缩放动画
            val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // The animation is attached to the button rather than started directly, so it runs
            // when the button is drawn, with the timing defined in the resource.
            btn.animation = scaleAnim
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The identity check protects a newer popup's reference. When show() dismisses an older
        // popup, that popup's onDismiss can run after currentDialog already points at the new one.
        if (currentDialog === this) currentDialog = null
    }

    /**
     * Set as the binding's listener so the layout can call onContinueClick. The listener runs
     * before dismiss(), while the popup is still showing.
     */
    inner class RewardClickListener {
        fun onContinueClick() {
            continueListener?.invoke()
            dismiss()
        }
    }
}
