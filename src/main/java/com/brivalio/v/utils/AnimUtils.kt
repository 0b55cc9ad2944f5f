package com.brivalio.v.utils

import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    /** Shakes the view sideways once, to draw the eye. */
    fun shake(view: View) {
        val d = view.resources.displayMetrics.density * 6
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -d, d, -d, d, 0f).setDuration(600).start()
    }
}
