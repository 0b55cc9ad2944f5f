package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** A tapping finger (a Lottie animation from the assets) that points at a view inside a container. */
class FingerTipView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {
    constructor(context: Context, imageAssetsFolder: String, jsonAsset: String, scale: Float) : this(context, null) {
        setImageAssetsFolder(imageAssetsFolder)
        setAnimation(jsonAsset)
        setScale(scale)
    }

    init {
        repeatCount = LottieDrawable.INFINITE
    }

    fun startAnim() = playAnimation()

    fun stopAnim() = cancelAnimation()

    fun isShowing() = parent != null

    fun hideGuide() {
        cancelAnimation()
        (parent as? ViewGroup)?.removeView(this)
    }

    /** Shows the finger on [anchor]'s centre; false when there is no container or the anchor is not laid out. */
    fun showGuide(anchor: View, container: FrameLayout?): Boolean {
        if (container == null || !anchor.isLaidOut) return false
        hideGuide()
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        x = (at[0] - origin[0] + anchor.width / 2).toFloat()
        y = (at[1] - origin[1] + anchor.height / 2).toFloat()
        playAnimation()
        return true
    }
}
