/*
 * Puts one reward tip at a time, centred, into the top activity's content frame and removes it
 * after 2000 ms. shown tracks the tip on screen and is shared by showToast and dismiss.
 */
package com.brivalio.v.show.ui.util

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brivalio.v.show.R
import unnamed.ActivityStackManager

/** A reward tip over the top page for two seconds: a title and what was gained. */
class ToastCustomViewHelper {
    companion object {
        private var shown: View? = null

        fun showToast(title: String?, content: String) {
            // Any tip still showing is removed first, so a new call replaces it instead of
            // stacking on top of it.
            dismiss()
            val activity = ActivityStackManager.getInstance().getTopActivity() ?: return
            val parent = activity.findViewById<FrameLayout>(android.R.id.content)
            val view = LayoutInflater.from(activity).inflate(R.layout.toast_exp_reward, parent, false)
            view.findViewById<TextView>(R.id.tv_title).text = title.orEmpty()
            view.findViewById<TextView>(R.id.tv_content).text = content
            parent.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            shown = view
            // The identity check stops an older tip's timer from removing a newer tip that has
            // replaced it.
            view.postDelayed({ if (shown === view) dismiss() }, 2000)
        }

        fun dismiss() {
            shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shown = null
        }
    }
}
