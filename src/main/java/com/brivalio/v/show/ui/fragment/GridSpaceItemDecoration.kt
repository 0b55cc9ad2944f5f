/*
 * Gives every data cell the same half gap on all four sides. Two neighbours together are then one
 * full gap apart, and the grid's outer edge gets half a gap.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import unnamed.ScreenUtil

/** Even gaps around the theater grid's cells; [space] in px, 0 for the default 8dp. */
class GridSpaceItemDecoration(context: Context, private val adapter: DPDramaVideoAdapter, space: Int) :
    RecyclerView.ItemDecoration() {
    private val half = (if (space > 0) space else ScreenUtil.dp2px(context, 8f)) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions outside the adapter's data, such as NO_POSITION while a view is being removed,
        // keep zero offsets.
        if (parent.getChildAdapterPosition(view) !in adapter.data.indices) return
        outRect.set(half, half, half, half)
    }
}
