/*
 * Animates a floating copy of an image from one view onto another inside a FrameLayout. Positions
 * are read in window coordinates and made relative to the container, so the source and target
 * views may sit in different parents.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

object ViewAnimator {
    @JvmStatic
    fun animate(from: ImageView, to: ImageView, context: Context, container: FrameLayout, scale: Float) =
        animateToTarget(from, to, context, container, scale, null)

    /** Flies a copy of [from]'s image over [container] onto [to], shrinking to [scale]; the copy goes when it lands. */
    fun animateToTarget(from: ImageView, to: ImageView, context: Context, container: FrameLayout, scale: Float, listener: Animator.AnimatorListener?) {
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        // Subtracting the container's origin turns window coordinates into container coordinates.
        // For example, a source at (300, 800) in a container at (0, 200) places the copy at (300,
        // 600).
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val copy = ImageView(context).apply { setImageDrawable(from.drawable) }
        container.addView(copy, FrameLayout.LayoutParams(from.width, from.height))
        copy.x = (start[0] - origin[0]).toFloat()
        copy.y = (start[1] - origin[1]).toFloat()
        // Scaling pivots on the copy's centre by default, so it shrinks around its middle while
        // its top-left corner moves to the target's corner.
        copy.animate().x((end[0] - origin[0]).toFloat()).y((end[1] - origin[1]).toFloat()).scaleX(scale).scaleY(scale)
            .setDuration(500).withEndAction { container.removeView(copy) }.setListener(listener).start()
    }
}
