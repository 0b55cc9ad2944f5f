package com.brivalio.v.utils

import android.widget.HorizontalScrollView
import unnamed.Analytics

object VideoShowUtil {
    /** The strip shows its last title. */
    fun isScrollBottom(scrollView: HorizontalScrollView) = !scrollView.canScrollHorizontally(1)

    fun onAdUnlock() = Analytics.onEvent(null, "ad_unlock")
}
