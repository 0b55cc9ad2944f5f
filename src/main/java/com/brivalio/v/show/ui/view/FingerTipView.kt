package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** A finger pointing at a button (Lottie finger_guide_text), in a layout or put over a page on an anchor. */
class FingerTipView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {

    constructor(context: Context, imageAssetsFolder: String, jsonAsset: String, scale: Float) : this(context, null) {
        this.imageAssetsFolder = imageAssetsFolder
        setAnimation(jsonAsset)
        this.scale = scale
    }

    init {
        imageAssetsFolder = "finger_guide_text/images"
        setAnimation("finger_guide_text/data.json")
        repeatCount = LottieDrawable.INFINITE
    }

    fun startAnim() = playAnimation()

    fun stopAnim() = cancelAnimation()

    fun isShowing() = parent != null && isAnimating

    /** Puts the finger on the middle of [anchor] inside [container]; false without a container. */
    fun showGuide(anchor: View, container: FrameLayout?): Boolean {
        container ?: return false
        (parent as? ViewGroup)?.removeView(this)
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        x = at[0] - origin[0] + anchor.width / 2f
        y = at[1] - origin[1] + anchor.height / 2f
        startAnim()
        return true
    }

    fun hideGuide() {
        stopAnim()
        (parent as? ViewGroup)?.removeView(this)
    }
}
