/*
 * Keeps the 10-item cap and width fix of MaxBottomNavigationView but builds its own menu view,
 * whose item views inflate R.layout.design_bottom_navigation_item2 instead of the stock item
 * layout. The replacement menu view still extends BottomNavigationMenuView, so setting the
 * reflected tempChildWidths field declared there works on it too.
 */
package com.garrilix.splash.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.garrilix.splash.R

class TabChangeMaxBottomNavigationView : MaxBottomNavigationView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView {
        return object : BottomNavigationMenuView(context) {
            override fun createNavigationBarItemView(context: Context): NavigationBarItemView {
                return object : BottomNavigationItemView(context) {
                    override fun getItemLayoutResId(): Int {
                        return R.layout.design_bottom_navigation_item2
                    }
                }
            }
        }
    }
}
