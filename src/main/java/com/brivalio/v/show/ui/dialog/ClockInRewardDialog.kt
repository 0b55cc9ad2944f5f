/*
 * Centered popup that shows a red-packet amount passed in as text. The close icon only dismisses
 * it. The video button sets the shared reward LiveData to 0 and then dismisses, so any follow-up
 * is left to that LiveData's observers.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.common.app.appState
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class ClockInRewardDialog(
    context: Context,
    private val redPaperNum: String

) : CenterPopupView(context) {

    private fun onToVideoClick(view: View) {
        // setValue must run on the main thread, which holds here because this runs from a click
        // listener.
        appState().rewardLiveData.value = 0
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in_reward

    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvRedPaperNum).text = redPaperNum
        findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<View>(R.id.tvToVideo).setOnClickListener { onToVideoClick(it) }
    }
}
