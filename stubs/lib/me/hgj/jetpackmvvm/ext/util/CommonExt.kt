/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which is not served here. */
package me.hgj.jetpackmvvm.ext.util

import android.view.View

fun View.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
