/*
 * Reads screen sizes from display metrics, converts dp to pixels, and sets window flags for cutout
 * and full-screen layouts. The size methods fall back to the application context when given null,
 * so they work before any activity exists. The window methods OR their flags into the flags
 * already set rather than replacing them. DisplayUtil and SizeUtil are other names for this same
 * object.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.garrilix.common.app.AppState

/** Screen sizes and units, and the full-screen window settings. */
object ScreenUtil {

    private fun metrics(context: Context?) = (context ?: AppState.instance).resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    fun screenWidth(state: AppState): Int = getScreenWidth(state.instance)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * is 27.5, plus 0.5 gives 28 px rather than 27.
     */
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    /**
     * This uses the system resources, so no Context is needed.
     */
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Lets the window draw into the display cutout. */
    fun adaptCutout(window: Window?) {
        // The cutout mode exists only from Android P, so older versions and a null window are
        // skipped.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Assigning the attributes back is what makes the window apply the changed mode.
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    fun setImmersive(activity: Activity) {
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun hideNavigationBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or
            // With IMMERSIVE_STICKY, a swipe shows the navigation bar briefly, and it then hides
            // again.
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}

typealias DisplayUtil = ScreenUtil

typealias SizeUtil = ScreenUtil
