package com.brivalio.v.show.ui.view

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** Shrinks the pages beside the current one and draws them in, so their edges show around it. */
class ScalePageTransformer2(context: Context) : ViewPager2.PageTransformer {
    private val pull = context.resources.displayMetrics.density * 48

    override fun transformPage(page: View, position: Float) {
        val scale = 1 - 0.15f * min(abs(position), 1f)
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -position * pull
    }
}
