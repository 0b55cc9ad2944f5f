/*
 * Builds an episode picker dialog entirely in code. setData supplies the drama, the set of
 * unlocked episode numbers and the current episode, and onCreateView lays out a title above a
 * scrollable five-column grid of numbered cells. Tapping any cell, locked or not, reports its
 * episode number to the listener. setData has to come before the view is created, because the grid
 * is built once from the stored values.
 */
package com.brivalio.v.show.plays.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.sdk.dp.DPDrama

/** The episode picker: every episode of the drama, the current one marked, locked ones with a lock. */
class DPDramaSelectedDialog : DialogFragment() {
    private var drama = DPDrama()
    private var unlocked: Set<Int> = emptySet()
    /**
     * A 1-based episode number, matched against the 1-based cell numbers.
     */
    private var current = 1
    private var listener: OnDramaClickListener? = null

    fun setData(drama: DPDrama, unlocked: Set<Int>, currentIndex: Int) {
        this.drama = drama
        this.unlocked = unlocked
        current = currentIndex
    }

    fun setOnDramaClickListener(listener: OnDramaClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Density converts dp sizes to pixels; for example, at density 3 each cell is 168 by 120
        // px with 12 px margins.
        val dp = resources.displayMetrics.density
        val grid = GridLayout(context).apply { columnCount = 5 }
        // Episode numbers run from 1 through total; any number not in unlocked gets the lock
        // label.
        for (num in 1..drama.total) grid.addView(TextView(context).apply {
            text = if (num in unlocked) "$num" else "$num 锁"
            gravity = Gravity.CENTER
            setTextColor(if (num == current) Color.WHITE else Color.parseColor("#FF333333"))
            setBackgroundColor(Color.parseColor(if (num == current) "#FFFE8934" else "#FFF0F0F0"))
            // The listener is read at tap time, so one set after the view is built still receives
            // clicks.
            setOnClickListener { listener?.onDPDrameClickListener(num) }
        }, GridLayout.LayoutParams().apply {
            width = (56 * dp).toInt()
            height = (40 * dp).toInt()
            setMargins((4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt())
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt())
            addView(TextView(context).apply {
                text = "${drama.title} 选集（共${drama.total}集）"
                textSize = 16f
                setTextColor(Color.parseColor("#FF222222"))
            })
            // The grid scrolls inside a fixed height of 320 dp.
            addView(ScrollView(context).apply { addView(grid) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (320 * dp).toInt()))
        }
    }

    interface OnDramaClickListener {
        fun onDPDrameClickListener(num: Int)
    }
}
