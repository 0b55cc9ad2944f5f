/*
 * Adds each item as a child and slides it by translationX from the right edge to just past the
 * left over 8 seconds at a constant speed, then removes it. The controller keeps the running
 * animators so that pause and resume reach all of them. Items added while paused start paused.
 */
package com.brivalio.v.show.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/** Lines drifting from right to left in three lanes; the controller adds them and pauses and resumes the drift. */
class BarrageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val controller = Controller()

    inner class Controller {
        private val running = ArrayList<Animator>()
        private var lane = 0
        private var paused = false

        fun addView(item: View) {
            this@BarrageView.addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // measure(0, 0) measures with UNSPECIFIED specs, so the item's natural size is known
            // before layout for the lane offset and the end point.
            item.measure(0, 0)
            // Lanes cycle 0, 1, 2, 0 and so on; a 40 px tall item in lane 2 sits 96 px down.
            item.translationY = (lane++ % 3) * item.measuredHeight * 1.2f
            ObjectAnimator.ofFloat(item, "translationX", width.toFloat(), -item.measuredWidth.toFloat()).apply {
                duration = 8000
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        running.remove(animation)
                        removeView(item)
                    }
                })
                running.add(this)
                start()
                if (paused) pause()
            }
        }

        fun pause() {
            paused = true
            running.forEach { it.pause() }
        }

        fun resume() {
            paused = false
            running.forEach { it.resume() }
        }
    }
}
