package com.brivalio.v.show.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html

/** Images of reward texts: an app drawable named by the img src, at text size. */
class HtmlImageGetter(private val context: Context) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable? {
        val id = context.resources.getIdentifier(source.orEmpty().substringAfterLast('/').substringBefore('.'), "drawable", context.packageName)
        if (id == 0) return null
        val size = (16 * context.resources.displayMetrics.scaledDensity).toInt()
        return context.getDrawable(id)?.apply { setBounds(0, 0, size, size) }
    }
}
