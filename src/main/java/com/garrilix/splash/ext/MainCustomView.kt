/*
 * Sets up a ViewPager2 to show a fixed list of fragments with swiping turned off and every page
 * kept alive off screen, then returns the same pager for chaining.
 */
package com.garrilix.splash.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 绑定Fragment
 */
fun ViewPager2.bindFragments(
    fragment: FragmentActivity,
    fragments: List<Fragment>,
): ViewPager2 {
    isUserInputEnabled = false // 设置为不可拖拽
    // 预加载全部页面
    offscreenPageLimit = fragments.size
    // 设置adapter
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return if (position < fragments.size) {
                fragments[position]
            } else {
                // Positions past the list get an empty Fragment instead of an index error.
                Fragment()
            }
        }

    }
    return this
}
