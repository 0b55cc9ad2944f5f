/*
 * Checks rewarded and bottom ads as the user meets them in the app's dialogs. Each test opens a
 * dialog over the main screen from UiDriver.launchMain, taps through it, and reads the outcome
 * from the shown views, from the RewardEvents it collects from EventBus, and from the user's
 * record on TestServer. The openadsdk.ecpm and openadsdk.fail system properties and the app config
 * steer the ads, and all three are reset after each test so the next one starts from the defaults.
 */
package com.brivalio.v.show.ads

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.event.RewardEvent
import com.ralrolio.common_business.R
import com.ralrolio.common_business.dialog.NineLotteryProgressDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig
import unnamed.AppConfigHolder
import unnamed.UserManager

/** Ads through the app's own dialogs, over the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : ServerTest() {
    private val ui = UiDriver()
    /**
     * Lazy, so the main screen is launched only when a test first touches it, which is after
     * register has run.
     */
    private val activity by lazy { ui.launchMain() }
    private val rewards = ArrayList<RewardEvent>()

    /**
     * EventBus calls this on the posting thread by default, so every RewardEvent posted while the
     * test is registered lands here in order.
     */
    @Subscribe
    fun onReward(event: RewardEvent) {
        rewards.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun reset() {
        // EventBus keeps registered subscribers, so unregistering stops this instance from
        // collecting events from later tests.
        EventBus.getDefault().unregister(this)
        System.clearProperty("openadsdk.ecpm")
        System.clearProperty("openadsdk.fail")
        AppConfigHolder.update(AppConfig())
    }

    @Test
    fun rewardedAdOfTheVideoTaskReachesItsCallersWithPositionAndEcpm() {
        System.setProperty("openadsdk.ecpm", "35.5")
        // The dialog's ad flow needs a logged-in user, and that user's token also finds the server
        // record read at the end.
        TestServer.until { UserManager.getInstance().isLogin() }
        ui.show(activity, AddWithDrawNumDialog(activity, 1, 3))
        ui.tap("看视频")
        assertTrue(ui.adShown())
        ui.tap("关闭")
        assertFalse(ui.adShown())
        ui.tap("看视频")
        // The second watch is left to run for 3 s of looper time. After it the ad is gone and two
        // rewards have arrived, one for each watch.
        ui.pass(3000)
        assertFalse(ui.adShown())
        assertEquals(2, rewards.size)
        // The first event is checked field by field: its type and position are 16000, and its ecpm
        // is the property string set above, unchanged.
        val event = rewards[0] as DpRewardEvent
        assertEquals(16000, event.type)
        assertEquals(16000, event.position)
        assertEquals(RewardCodes.VIDEO_WATCHED, event.code)
        assertEquals(EventCode.REWARD_TYPE, event.source())
        assertEquals("35.5", event.adEcpm)
        val reports = TestServer.server.users[UserManager.getInstance().getToken()]!!.adReports
        // Reports reach the server off the main thread, so the test waits until both watches are
        // recorded with the same ecpm.
        TestServer.until { reports.count { it == "穿山甲 激励视频 ecpm=35.5" } == 2 }
    }

    @Test
    fun failedAdLoadShowsNothingAndRewardsNothing() {
        // With the fail property set, tapping the same button must bring no ad and post no
        // RewardEvent, even after 3 s.
        System.setProperty("openadsdk.fail", "true")
        ui.show(activity, AddWithDrawNumDialog(activity, 1, 3))
        ui.tap("看视频")
        ui.pass(3000)
        assertFalse(ui.adShown())
        assertTrue(rewards.isEmpty())
    }

    @Test
    fun bottomAdFillsTheLotteryProgressDialogButNotForVip() {
        // Each call shows a new dialog and returns its ad container, so the two checks below read
        // separate dialogs built under different configs.
        fun container() = ui.show(activity, NineLotteryProgressDialog(activity, "3", "2", false) {})
            .findViewById<FrameLayout>(R.id.flAdContainer)
        val shown = container()
        assertEquals("广告", (shown.getChildAt(0) as TextView).text)
        // This changes the shared config in place; reset puts a fresh AppConfig back afterwards.
        AppConfigHolder.config.short_play_config.is_member = 1
        val hidden = container()
        // For a member the container must be hidden and also empty, not just covered.
        assertEquals(View.GONE, hidden.visibility)
        assertEquals(0, hidden.childCount)
    }
}
