/*
 * Full-screen popup that tracks progress toward a withdrawal task and offers a rewarded video to
 * move it forward. onCreate fills the progress views from the constructor counts and wires the
 * close and video icons. updateProgress is public, so it can be called again with new counts; once
 * the current count reaches the total, it shows a toast and dismisses. The video icon logs a click
 * event and then requests a reward ad under the withdrawal-task event code. onShow logs a show
 * event.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.event.EventCodes
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import unnamed.AdRequestBuilder
import unnamed.AdCallback
import unnamed.Analytics
import unnamed.DialogHelper

class AddWithDrawNumDialog(
    context: FragmentActivity,
    private var currentNum: Int,
    private var totalNum: Int

) : FullScreenPopupView(context) {

    /**
     * 视频广告
     */
    private fun showRewardAd(type: Int) {
        // The `as Activity?` cast throws if the context is some other non-null type, so the null
        // check only covers a null context.
        val activity = context as Activity?
        if (activity != null) {
            val rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
            // The type and two empty strings are set on the builder before build() produces the
            // request that is passed to showAd.
            val params = AdRequestBuilder(activity, 16000)
            params.setParams(
                type,
                "",
                ""
            )
            // The builder gets no listener. The AdCallback built from the same params is the
            // callback handed to showAd.
            params.setListener(null)
            rewardAdPresenter.showAd(activity, params.build(), AdCallback(params))
        }
    }

    private fun onToVideoClick(view: View) {
        Analytics.get()
            .trackEvent(
                AppState.channel,
                "drawouttask_popup_click"
            )

        showRewardAd(EventCodes.DRAW_OUT_TASK_CODE)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_with_draw_num

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        updateProgress(currentNum, totalNum)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<ImageView>(R.id.ivToVideo).setOnClickListener { onToVideoClick(it) }
    }

    fun updateProgress(currentNum: Int, totalNum: Int) {
        findViewById<TextView>(R.id.tvStartNum).text = currentNum.toString()
        findViewById<TextView>(R.id.tvEndNum).text = "/$totalNum"
        // Integer division truncates, so 3 of 7 gives 300 / 7 = 42. A total of 0 throws
        // ArithmeticException.
        val progress = currentNum * 100 / totalNum
        findViewById<ProgressBar>(R.id.progressBar).progress = progress


        // Reaching or passing the total ends the task. For example, 7 of 7 shows the toast and
        // closes the popup, even during onCreate.
        if (currentNum >= totalNum) {
            DialogHelper.showToast("任务已完成，可以去提现啦")
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        Analytics.get().trackEvent(
            AppState.channel,
            "drawouttask_popup_show"
        )
    }
}
