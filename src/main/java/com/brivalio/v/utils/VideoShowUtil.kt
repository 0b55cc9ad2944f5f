package com.brivalio.v.utils

import android.widget.HorizontalScrollView
import unnamed.Analytics
import unnamed.PrefsStore
import unnamed.AppConfigHolder

object VideoShowUtil {
    /** The strip shows its last title. */
    fun isScrollBottom(scrollView: HorizontalScrollView) = !scrollView.canScrollHorizontally(1)

    fun onAdUnlock() = Analytics.onEvent(null, "ad_unlock")

    /** The developer's debug switch (TestFragment). */
    fun isVideoDebug() = PrefsStore.getBoolean("KEY_VIDEO_DEBUG")

    fun setVideoDebug(debug: Boolean) = PrefsStore.putBoolean("KEY_VIDEO_DEBUG", debug)

    /** The member level the Mine page shows (0: none or expired) is the app's membership. */
    fun setMemberLevel(level: Int) {
        AppConfigHolder.config.short_play_config.is_member = level
    }
}
