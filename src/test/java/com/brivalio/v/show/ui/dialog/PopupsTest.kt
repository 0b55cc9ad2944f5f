package com.brivalio.v.show.ui.dialog

import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.app.appState
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import unnamed.PrefsStore
import unnamed.UserManager

/** Issue 15's popups (P1-P7), each as its opener shows it. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    private val ui = UiDriver()
    private val activity by lazy { ui.launch(MainActivity::class.java).also { TestServer.until { UserManager.getInstance().isLogin() } } }

    private fun <T : BasePopupView> show(popup: T): T {
        XPopup.Builder(activity).asCustom(popup).show()
        ui.settle()
        return popup
    }

    @Test
    fun welfareDialogShowsTheNewUserDramasClaimsAndClosesAfterItsDelay() {
        val codes = ArrayList<Int>()
        val dialog = show(NewPeopleWelfareDialog(activity, 2, 0) { d, code -> codes.add(code); if (code == 0) d.dismiss() })
        TestServer.until { ui.find("霓虹下的约定") != null }
        assertTrue(PrefsStore.getBoolean("KEY_NEW_USER_RED"))
        assertNull(ui.find("iv_close"))
        ui.tap("立即领取")
        assertEquals(listOf(1), codes)
        ui.pass(2100)
        ui.tap("iv_close")
        assertEquals(listOf(1, 0, 2), codes)
        assertFalse(dialog.isShow)
    }

    @Test
    fun welfareDialogClaimsByItselfWhenItsCountdownEnds() {
        val codes = ArrayList<Int>()
        show(NewPeopleWelfareDialog(activity, 0, 3) { _, code -> codes.add(code) })
        assertNotNull(ui.find("3S后自动领取"))
        ui.pass(2000)
        assertNotNull(ui.find("1S后自动领取"))
        assertTrue(codes.isEmpty())
        ui.pass(1100)
        assertEquals(listOf(1), codes)
        assertNull(ui.find("tv_auto_get"))
    }

    @Test
    fun clockInAndDepositDialogsAskForTheVideoOrClose() {
        appState().rewardLiveData.value = null
        val reward = show(ClockInRewardDialog(activity, "0.88元"))
        assertNotNull(ui.find("0.88元"))
        ui.tap("看视频领取")
        assertEquals(0, appState().rewardLiveData.value)
        assertFalse(reward.isShow)

        val deposit = show(DepositSuccessDialog(activity))
        ui.tap("关闭")
        assertFalse(deposit.isShow)

        val tips = show(ClockInTipsDialog(activity, "https://rules.example/clock_in"))
        assertEquals("https://rules.example/clock_in", shadowOf(ui.find("webview") as WebView).lastLoadedUrl)
        ui.tap("clRoot")
        assertFalse(tips.isShow)
    }

    @Test
    fun exitDialogLeavesOnlyOnConfirm() {
        var left = 0
        ExitToRetainDialog(activity, "再看一集就能领红包") { left++ }.show()
        ui.settle()
        ui.tap("继续观看")
        assertEquals(0, left)
        ExitToRetainDialog(activity, "再看一集就能领红包") { left++ }.show()
        ui.settle()
        ui.tap("残忍离开")
        assertEquals(1, left)
        assertNull(ui.find("再看一集就能领红包"))
    }

    @Test
    fun passCardSheetShowsTheUsersTasksAndCards() {
        var done: ZjyjlBottomDialog? = null
        val sheet = show(ZjyjlBottomDialog(activity) { done = it })
        TestServer.server.users[UserManager.getInstance().getToken()]!!.level = 2
        sheet.viewModel.requestPassData()
        TestServer.until { ui.find("等级达到2级") != null }
        assertEquals("1", (ui.find("tvGet") as android.widget.TextView).text)
        assertNotNull(ui.find("已完成"))
        ui.tap("去完成")
        assertEquals(sheet, done)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServer.server.stop()
    }
}
