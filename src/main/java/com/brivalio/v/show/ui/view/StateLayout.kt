/*
 * Adds a centred hint TextView after the inflated children in onFinishInflate. show() then sets
 * the visibility of every child, so either the hint alone or all other children are visible.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** Shows its content, or the empty hint in its place. */
class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val empty = TextView(context).apply {
        text = "暂无短剧"
        setTextColor(0xFF999999.toInt())
        textSize = 15f
        gravity = Gravity.CENTER
        visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(empty, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showContent() = show(false)

    fun showEmpty() = show(true)

    private fun show(isEmpty: Boolean) {
        // The hint is visible exactly when isEmpty is true, and every other child gets the
        // opposite state; showEmpty, for example, hides all content children.
        for (i in 0 until childCount) getChildAt(i).visibility = if ((getChildAt(i) === empty) == isEmpty) VISIBLE else GONE
    }
}
