package com.garrilix.statistics

/**
 * Callbacks of Statistics. Statistics calls the on* members; each passes to the member that
 * listeners override: onForeground to appInForeground, onRuntime to reportOnForeground,
 * onReporting to appStart and onTimeGear to report.
 */
interface StatisticsListener {
    fun onForeground(backTimeDif: Long) = appInForeground(backTimeDif)

    fun onRuntime(runtime: Long, statistics: Statistics) = reportOnForeground(runtime, statistics)

    fun onReporting(reporting: Boolean, isSilence: Boolean) = appStart(reporting, isSilence)

    fun onBackground(activeTime: Long) {}

    fun onTimeGear(runtime2: Long, statistics: Statistics) = report(runtime2, statistics)

    /** Back in the foreground after inBackgroundStayTime ms. */
    fun appInForeground(inBackgroundStayTime: Long) {}

    /** runtime ms in the foreground since the last resetRuntime. */
    fun reportOnForeground(runtime: Long, statistics: Statistics) {}

    /** The first start, or a start after a silent spell in the background. */
    fun appStart(isFirst: Boolean, equalRestart: Boolean) {}

    /** A time gear is reached; runtime ms since the last resetTimeGear. */
    fun report(runtime: Long, statistics: Statistics) {}

    fun onRuntimeTick(runtime: Long) {}

    fun onRuntimeReset(previous: Long) {}

    fun onReportStart(runtime: Long, statistics: Statistics) {}
}
