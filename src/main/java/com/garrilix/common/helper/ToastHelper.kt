/*
 * Shows toasts from any thread. show builds the toast in a Runnable and runs it at once on the
 * main thread, or posts it to a handler on the main looper. showToast and showTip forward to show
 * with the short duration.
 */
package com.garrilix.common.helper

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.garrilix.common.app.AppState

object ToastHelper {
    private val handler = Handler(Looper.getMainLooper())

    /** Shows the message; short false keeps it on screen longer. Empty messages are skipped. */
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, short: Boolean = true) {
        // A null or empty message returns here, so no blank toast appears.
        if (msg.isNullOrEmpty()) return
        val toast = Runnable { Toast.makeText(AppState.instance, msg, if (short) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else handler.post(toast)
    }

    fun showToast(msg: String?) = show(msg)

    fun showTip(msg: String?) = show(msg)
}
