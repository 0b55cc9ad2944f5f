package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A page's title line. */
class TitleBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setBgColor(color: Int) = setBackgroundColor(color)
}
