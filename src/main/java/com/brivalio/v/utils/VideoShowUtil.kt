package com.brivalio.v.utils

import android.widget.HorizontalScrollView
import unnamed.Analytics
import unnamed.PrefsStore

object VideoShowUtil {
    /** The strip shows its last title. */
    fun isScrollBottom(scrollView: HorizontalScrollView) = !scrollView.canScrollHorizontally(1)

    fun onAdUnlock() = Analytics.onEvent(null, "ad_unlock")

    /** The developer's debug switch (TestFragment). */
    fun isVideoDebug() = PrefsStore.getBoolean("KEY_VIDEO_DEBUG")

    fun setVideoDebug(debug: Boolean) = PrefsStore.putBoolean("KEY_VIDEO_DEBUG", debug)
}
