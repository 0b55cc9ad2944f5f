/*
 * Singleton that lets the start report go out only after the app calls notifyAppStart. Its
 * listener forwards appStart to the reporting parent only once calledFirstStart is set, so earlier
 * starts are dropped.
 */
package com.brivalio.v.show.report

import android.util.Log

object UsageDurationTracker {

    private var firstStartPending = true
    private var calledFirstStart = false

    val isCalledFirstStart: Boolean
        get() {
            return calledFirstStart
        }

    val listener = object : UsageDurationStatisticsListener() {
        override fun appStart(isFirst: Boolean, equalRestart: Boolean) {
            // A first start or an equal restart passes only when calledFirstStart is set, and all
            // other combinations are dropped.
            if (isFirst && isCalledFirstStart) {
                Log.e(
                    "OkHttp",
                    "appStart() called with: isCallFirstStart = $isCalledFirstStart ,isFirst = $isFirst, equalRestart = $equalRestart"
                )
                super.appStart(isFirst, equalRestart)
            } else if (equalRestart && isCalledFirstStart) {
                Log.e(
                    "OkHttp",
                    "appStart() called with: isCallFirstStart = $isCalledFirstStart ,isFirst = $isFirst, equalRestart = $equalRestart"
                )

                super.appStart(isFirst, equalRestart)
            }
        }
    }

    fun notifyAppStart() {
        if (!firstStartPending) return
        // This must be set before the call below because the listener checks it, and swapping them
        // would drop this start.
        calledFirstStart = true
        listener.appStart(true, false)
        firstStartPending = false
    }

}
