/*
 * Ties a MagicIndicator's tabs to a ViewPager's pages by handing both to ViewPagerHelper.bind.
 */
package com.brivalio.v.utils

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

object MagicIndicatorBinder {
    fun bind(indicator: MagicIndicator, pager: ViewPager) = ViewPagerHelper.bind(indicator, pager)
}
