/*
 * Draws colored dividers under RecyclerView items; GridSpacingItemNewDecoration just aliases the
 * grid spacing decoration in the widget package.
 */
package com.garrilix.common.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

typealias GridSpacingItemNewDecoration = com.garrilix.common.widget.GridSpacingItemDecoration

/** A line of the given height and color under each item, inset by margin at both ends; the last item gets one only when includeLast. */
class LinearSpacingItemDecoration(
    private val height: Int,
    color: Int,
    private val includeLast: Boolean,
    private val margin: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * Item count minus one is the last position: with 5 items, positions 0 to 3 get a line, and
     * position 4 gets one only if includeLast is set.
     */
    private fun hasLine(view: View, parent: RecyclerView): Boolean =
        includeLast || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets and drawing both go through hasLine, so space is reserved exactly where a line
        // is drawn.
        if (hasLine(view, parent)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            // The line fills the gap that getItemOffsets left below the child, running from
            // child.bottom down by height.
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + margin).toFloat(), top, (parent.width - parent.paddingRight - margin).toFloat(), top + height, paint)
        }
    }
}
