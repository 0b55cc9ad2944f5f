/*
 * StatisticsListener whose overrides only forward to the interface defaults, so it behaves exactly
 * like the bare interface. Because it is open, a subclass can override just the callbacks it
 * needs.
 */
package com.brivalio.v.show.report

import com.garrilix.statistics.Statistics
import com.garrilix.statistics.StatisticsListener

open class DefaultUsageListener : StatisticsListener {

    override fun onRuntimeTick(runtime: Long) {
        super.onRuntimeTick(runtime)
    }

    override fun report(runtime: Long, statistics: Statistics) {
        super.report(runtime, statistics)
    }

    override fun onRuntimeReset(previous: Long) {
        super.onRuntimeReset(previous)
    }

    override fun appStart(isFirst: Boolean, equalRestart: Boolean) {
        super.appStart(isFirst, equalRestart)
    }

}
