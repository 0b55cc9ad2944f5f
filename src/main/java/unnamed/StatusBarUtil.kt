/*
 * Makes the status bar transparent with the content laid out beneath it, switches its icons dark
 * for light pages, and reads its height so layouts can pad for it. The setStatusBar,
 * updateStatusBar and setStatusBarTransparent variants all run setTransparent. StatusBarHelper is
 * another name for this same object.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** A transparent status bar with the content drawn under it. */
object StatusBarUtil {
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: return 0).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // The height comes from the system dimen status_bar_height. It is 0 when that resource is
        // missing or the context is null, so padding by it then adds nothing.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun setStatusBar(activity: Activity?) = setTransparent(activity)

    fun updateStatusBar(activity: Activity?) = setTransparent(activity)

    fun setStatusBarTransparent(activity: Activity) = setTransparent(activity)

    /** Dark status bar icons, for light pages. */
    fun setStatusBarLightMode(activity: Activity) {
        val decor = activity.window.decorView
        // The flag is ORed in, and nothing in this object clears it again.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

typealias StatusBarHelper = StatusBarUtil
