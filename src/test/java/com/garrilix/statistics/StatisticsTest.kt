/*
 * Robolectric tests read private fields of Statistics by reflection to check two rules. setConfig
 * keeps its previous config when it is given a reporting interval under 10, and a listener added
 * twice is still called only once per lifecycle event.
 */
package com.garrilix.statistics

import android.app.Application
import com.brivalio.v.show.report.DefaultUsageListener
import com.brivalio.v.show.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * A renamed field makes getDeclaredField throw NoSuchFieldException, which fails the test.
     */
    private fun field(stats: Statistics, name: String): Any? =
        Statistics::class.java.getDeclaredField(name).apply { isAccessible = true }.get(stats)

    @Test
    fun setConfigRefusesIntervalsUnderTenSeconds() {
        val stats = Statistics()
        val thirty = ReportConfig().apply { reportingInterval = 30 }
        stats.setConfig(thirty)
        // An interval of 9 is refused, so config stays the 30 one, while 10 is the smallest value
        // that is accepted.
        stats.setConfig(ReportConfig().apply { reportingInterval = 9 })
        assertSame(thirty, field(stats, "config"))
        val ten = ReportConfig().apply { reportingInterval = 10 }
        stats.setConfig(ten)
        assertSame(ten, field(stats, "config"))
    }

    @Test
    fun listenerAddedTwiceHearsEachStartOnce() {
        val stats = Statistics()
        val heard = ArrayList<String>()
        val listener = object : DefaultUsageListener() {
            override fun appInForeground(inBackgroundStayTime: Long) { heard.add("foreground") }
            override fun appStart(isFirst: Boolean, equalRestart: Boolean) { heard.add("start $isFirst") }
        }
        stats.addListener(listener)
        stats.addListener(listener)
        // Calls the private lifecycle callback directly, so only onActivityStarted runs for the
        // built activity.
        val callbacks = field(stats, "activityLifecycleCallback") as Application.ActivityLifecycleCallbacks
        callbacks.onActivityStarted(Robolectric.buildActivity(MainActivity::class.java).get())
        stats.cancelReportTimer()
        stats.cancelRewardTimer()
        // Expects one foreground entry and one start entry with isFirst true; a listener kept
        // twice would give four entries.
        assertEquals(listOf("foreground", "start true"), heard)
    }
}
