/*
 * Reports usage time through a lazily built UsageDurationViewModel. appStart sends type 1 with
 * zero runtime, and report sends type 2 with the current runtime. A reply of 1 to a type 2 report
 * resets the statistics time gear.
 */
package com.brivalio.v.show.report

import android.util.Log
import com.garrilix.statistics.Statistics
import com.garrilix.statistics.StatisticsListener

open class UsageDurationStatisticsListener : StatisticsListener {

    val viewmodel by lazy { UsageDurationViewModel() }

    private val logTag = "GarrilixStatistics-UsageDurationStatisticsListener"

    override fun onRuntimeTick(runtime: Long) {
        super.onRuntimeTick(runtime)
    }

    override fun report(runtime: Long, statistics: Statistics) {
        super.report(runtime, statistics)
        Log.d(logTag, "report() called with: runtime = $runtime, statistics = $statistics")
        // Runtimes under 1000 are skipped, so 999 sends nothing and resets nothing.
        if (runtime < 1000) return
        viewmodel.requestCkkkEventReporting(2, runtime) {
            if (it == 1) {
                statistics.resetTimeGear()
            }
        }
    }


    override fun onReportStart(runtime: Long, statistics: Statistics) {
        super.onReportStart(runtime, statistics)
    }

    override fun onRuntimeReset(previous: Long) {
        super.onRuntimeReset(previous)
    }

    override fun appStart(isFirst: Boolean, equalRestart: Boolean) {
        super.appStart(isFirst, equalRestart)

        Log.d(logTag, "appStart() called with: isFirst = $isFirst, equalRestart = $equalRestart")

        // The result is ignored, so a failed start report has no local effect.
        viewmodel.requestCkkkEventReporting(1, 0) {

        }

    }

}
