/*
 * Shows a full-screen popup with two lines of text built around videoNum and leftTimes, an ad slot
 * and close and confirm buttons. onCreate dims the window, binds the inflated layout, fills the
 * text, picks the button image and wires both buttons. bindAdView then fills or hides the ad slot.
 * The callback runs only on confirm, and only when useNewIcon is true.
 */
package com.ralrolio.common_business.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryProgressBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AdLoader
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import unnamed.SingleClick

@SuppressLint("ViewConstructor")
class NineLotteryProgressDialog(
    private val activity: Activity,
    private val videoNum: String,
    private val leftTimes: String,
    private val useNewIcon: Boolean,
    private val callback: () -> Unit
) : FullScreenPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_progress
    }

    /**
     * Scales and fades the content in from the center over the popup's animationDuration.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(popupContentView, animationDuration, PopupAnimation.ScaleAlphaFromCenter)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Darken the area behind the popup
        if (dialog != null) {
            val lp = dialog?.window?.attributes
            // dimAmount runs from 0 (no dimming) to 1 (black), so 0.8 darkens strongly; it only
            // applies once the attributes are assigned back.
            lp!!.dimAmount = 0.8f
            dialog?.window?.attributes = lp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // If bind returns null, the apply block is skipped, leaving the text empty and both
        // buttons without listeners.
        val mBinding = DataBindingUtil.bind<DialogNineLotteryProgressBinding>(popupImplView)
        mBinding?.apply {
            bindAdView(this.flAdContainer)

            // Each number sits in its own highlight-colored span between spans of the surrounding
            // text color.
            val progressHtml = "<font color=\"#832500\">再领</font><font color=\"#F04300\">" + videoNum + "</font><font color=\"#832500\">个追剧红包，可获得现金</font>"
            val leftTimesHtml = "<font color=\"#9B4F2A\">每日</font><font color=\"#F04300\">" + leftTimes + "</font><font color=\"#9B4F2A\">次机会,现金直接打款</font>"
            this.tvVideoProgress.text = Html.fromHtml(progressHtml)
            this.tvLeftTimes.text = Html.fromHtml(leftTimesHtml)

            // The same useNewIcon flag also decides, at the confirm listener, whether the callback
            // runs.
            ivConfirm.setImageResource(
                if (useNewIcon)
                    R.mipmap.icon_dialog_nine_lottery_btn_new
                else
                    R.mipmap.icon_dialog_nine_lottery_btn
            )

            btnClose.setOnClickListener @SingleClick {
                dismiss()
            }

            ivConfirm.setOnClickListener @SingleClick {
                // Dismissing first starts closing the popup before the callback runs; with
                // useNewIcon false, confirm acts just like close.
                dismiss()
                if (useNewIcon) {
                    callback()
                }
            }
        }
    }

    // Hides the ad container for VIP users, otherwise loads an ad into it
    private fun bindAdView(view: FrameLayout?) {
        if (AppState.isVip()) {
            view?.gone()
            return
        }
        AdLoader.load(
            activity,
            view,
            AdConfig(
                scene = "追剧赢现金进度弹窗"
            )
        )
    }

}
