/*
 * Shows a spinner that cannot be cancelled for one second, then dismisses it and runs onDone on
 * the main thread.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

/** A short loading pause before an ad or a page it leads to. */
object ADTransitionDialog {
    private const val DURATION = 1000L

    fun showTransition(activity: Activity?, onDone: () -> Unit) {
        // For a null or finishing activity nothing is shown and onDone is never called.
        if (activity == null || activity.isFinishing) return
        val dialog = CustomDialog(activity, false).apply {
            setView(ProgressBar(activity))
            show()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) dialog.dismiss()
            // Checked again after the wait, so a finished activity skips onDone.
            if (!activity.isFinishing) onDone()
        }, DURATION)
    }
}
