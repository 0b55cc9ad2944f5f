/*
 * Draws a fixed-width ring in two layers: a full track circle, then an arc over it starting at the
 * top and sweeping progress times 3.6 degrees. setProgressNormal clamps its input to 0 to 100 and
 * redraws. For example, 25 sweeps 90 degrees, and 150 is stored as 100, a full ring.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with the progress (0 to 100). */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * 4 dp converted to pixels with the screen density.
     */
    private val stroke = 4 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#66FFFFFF") }
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#FFFFC300") }
    private val box = RectF()
    private var progress = 0

    fun setProgressNormal(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps the whole ring
        // inside the view.
        box.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(box, 0f, 360f, false, track)
        // Arc angles start at 3 o'clock and grow clockwise, so -90 starts the bar at 12 o'clock.
        canvas.drawArc(box, -90f, progress * 3.6f, false, bar)
    }
}
