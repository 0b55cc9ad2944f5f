/*
 * Centered popup confirming a deposit, with a close icon that only dismisses it. The video button
 * sets the shared reward LiveData to 0 and then dismisses, the same pattern as
 * ClockInRewardDialog.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.common.app.appState
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: Context) : CenterPopupView(context) {

    private fun onToVideoClick(view: View) {
        // Observers of rewardLiveData receive 0 before the popup starts closing.
        appState().rewardLiveData.value = 0
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success

    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<View>(R.id.tvToVideo).setOnClickListener { onToVideoClick(it) }
    }
}
