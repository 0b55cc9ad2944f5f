/*
 * Checks the main screen's shell without a server: a tap on a bottom tab selects its page in the
 * four-page pager, and the app's bottom bar accepts more menu items than the stock material bar,
 * which throws on a sixth.
 */
package com.brivalio.v.show

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.splash.widget.TabChangeMaxBottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Test
    fun tapOnTabShowsItsPage() {
        val ui = UiDriver()
        val activity = ui.launch(MainActivity::class.java)
        val pager = activity.findViewById<ViewPager2>(R.id.mainViewPager)
        // The bar's titles map to pages 3 and 1.
        assertEquals(4, pager.adapter!!.itemCount)
        ui.tap("我的")
        assertEquals(3, pager.currentItem)
        ui.tap("剧场")
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun bottomBarTakesMoreThanFiveItems() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<TabChangeMaxBottomNavigationView>(R.id.mainBottom)
        repeat(6) { bar.menu.add("more $it") }
        // Six added to the four existing items gives 10.
        assertEquals(10, bar.menu.size())
        // Measuring with ten items must not throw.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(168, View.MeasureSpec.EXACTLY))

        val plain = BottomNavigationView(activity)
        repeat(5) { plain.menu.add("tab $it") }
        // The stock bar takes at most five items.
        assertThrows(IllegalArgumentException::class.java) { plain.menu.add("sixth") }
    }
}
