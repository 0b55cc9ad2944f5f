/*
 * Sets a view's height or top padding while keeping its other layout values. The view must already
 * have layout params.
 */
package unnamed

import android.view.View

object ViewUtil {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    fun setTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}

typealias ViewPaddingUtil = ViewUtil
