package com.garrilix.common.helper

/** Positions of the main screen's tabs: home, theater, welfare, mine. */
object TabHelper {
    @JvmStatic
    fun getVideoTabIndex(): Int = 1
}
