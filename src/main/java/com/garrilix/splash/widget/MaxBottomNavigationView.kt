/*
 * Raises the bottom navigation bar's item cap to 10. Before the first measure, it uses reflection
 * to reach into the Material menu view and swaps its tempChildWidths array for one with 10 slots,
 * so there is room for widths of up to ten items. If the lookup fails, the error is ignored and
 * the stock array stays.
 */
package com.garrilix.splash.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

open class MaxBottomNavigationView : BottomNavigationView {
    private var menuFixed = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    private fun fixMenuItemWidths() {
        // 在触发布局之前，通过反射把菜单的 tempChildWidths 替换成一个更大的数组
        try {
            val navField = NavigationBarView::class.java
                .getDeclaredField("menuView")
            navField.isAccessible = true
            val menuView = navField.get(this) ?: return

            val tempWidthsField = BottomNavigationMenuView::class.java
                .getDeclaredField("tempChildWidths")
            tempWidthsField.isAccessible = true

            // 10 个槽位，与 getMaxItemCount 的上限一致
            tempWidthsField.set(menuView, IntArray(10))
        } catch (e: Throwable) {
            // 反射失败时吞掉异常，不要让它把 app 打崩
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // menuFixed is set before the call, so the reflection runs once per view even when it
        // fails.
        if (!menuFixed) {
            menuFixed = true
            fixMenuItemWidths()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // 提高菜单项数量上限
    override fun getMaxItemCount(): Int = 10
}
