package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Reward icons flying into the balance they raise. */
object ViewAnimator {
    @JvmStatic
    fun animate(from: View, to: View, context: Context, container: ViewGroup, scale: Float) =
        animateToTarget(from, to, context, container, scale, null)

    /** Flies a copy of the image [from] over [container] onto [to], shrinking to [scale]; [listener] hears the flight. */
    @JvmStatic
    fun animateToTarget(from: View, to: View, context: Context, container: ViewGroup, scale: Float, listener: Animator.AnimatorListener?) {
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        val copy = ImageView(context)
        copy.setImageDrawable((from as? ImageView)?.drawable?.constantState?.newDrawable())
        container.addView(copy, ViewGroup.LayoutParams(from.width, from.height))
        copy.x = (start[0] - origin[0]).toFloat()
        copy.y = (start[1] - origin[1]).toFloat()
        val x = end[0] - origin[0] + (to.width - from.width) / 2f
        val y = end[1] - origin[1] + (to.height - from.height) / 2f
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(copy, "x", x), ObjectAnimator.ofFloat(copy, "y", y),
                ObjectAnimator.ofFloat(copy, "scaleX", scale), ObjectAnimator.ofFloat(copy, "scaleY", scale))
            duration = 600
            listener?.let { addListener(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(copy)
                }
            })
            start()
        }
    }
}
