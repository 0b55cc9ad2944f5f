/*
 * Robolectric tests drive the developer test screens through UiDriver against TestServer, finding
 * and tapping views by the text they show or by their id names. Every test first calls open, which
 * launches the app, waits for the login and enters 开发者测试, or openIaa, which also opens the IAA
 * screen. The tests then check toasts, dialogs and log lines, and read the server's records of the
 * logged-in user through user().
 */
package com.brivalio.video.show.test

import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.view.CircleRedEnvelopeView
import com.zzxy.httplibrary.JsonFormatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.DramaRoutes
import unnamed.AppConfigHolder
import unnamed.UserManager

/** The developer test screens, opened from the Mine menu's 开发者测试. */
@RunWith(RobolectricTestRunner::class)
class TestScreensTest : ServerTest() {
    private val ui = UiDriver()

    /**
     * This is the text of the most recent toast only, so after several toasts a check sees just
     * the last one.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun open() {
        ui.launchMain()
        // Waits until UserManager reports a login; user() later looks the server record up by the
        // token this login sets.
        TestServer.until { UserManager.getInstance().isLogin() }
        ui.tap("我的")
        // Waits for the entry to be rendered, because a tap on a view that does not exist yet
        // would miss it.
        TestServer.until { ui.find("开发者测试") != null }
        ui.tap("开发者测试")
        ui.settle()
    }

    private fun openIaa() {
        open()
        ui.tap("IAA测试")
        // openIaa returns only once the lianxu view shows some text.
        TestServer.until { (ui.find("lianxu") as TextView).text.isNotEmpty() }
    }

    /**
     * The !! fails the test with a NullPointerException if the server has no user for the current
     * token.
     */
    private fun user() = TestServer.server.users[UserManager.getInstance().getToken()]!!

    @Test
    fun redEnvelopeViewClaimsByItselfForType1AndAsksForItsDialogForType2() {
        open()
        val view = ui.find("CircleRedEnvelopeView") as CircleRedEnvelopeView
        // Lets one full turn plus 100 ms pass before the tap; for type 1 the view then claims on
        // its own and toasts 自动领取奖励.
        ui.pass(CircleRedEnvelopeView.TURN_MS + 100)
        ui.tap("CircleRedEnvelopeView")
        assertEquals("自动领取奖励", toast())
        ui.tap("切换红包类型")
        assertEquals(2, view.type)
        // Waits a full turn again; for type 2 the tap toasts 打开转圈红包对话框 and leaves the view in
        // state 2.
        ui.pass(CircleRedEnvelopeView.TURN_MS + 100)
        ui.tap("CircleRedEnvelopeView")
        assertEquals("打开转圈红包对话框", toast())
        assertEquals(2, view.state)
    }

    @Test
    fun configPopupsShowTheCurrentConfigAsSmallLeftAlignedJson() {
        open()
        ui.tap("短剧配置")
        ui.settle()
        // The popup's text must equal the config serialized by Gson and pretty-printed by
        // JsonFormatUtil, in 10 sp text with left gravity.
        fun assertSmallLeftAlignedJson(config: Any?) {
            val content = ui.find("tv_content") as TextView
            assertEquals(JsonFormatUtil.formatJson(GsonUtils.toJson(config)), content.text.toString())
            // 10 sp in pixels is 10 × scaledDensity, so at a scaledDensity of 1.5 textSize must be
            // 15 px, within 0.01.
            assertEquals(10 * content.resources.displayMetrics.scaledDensity, content.textSize, 0.01f)
            // Masking keeps only the horizontal bits, so LEFT still matches when it is combined
            // with a vertical gravity.
            assertEquals(Gravity.LEFT, content.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        }
        assertNotNull(ui.find("短剧相关配置"))
        assertSmallLeftAlignedJson(AppConfigHolder.config.short_play_config)
        // Closes the first popup before the ad config popup is opened.
        ui.tap("tv_confirm")
        ui.tap("广告配置")
        ui.settle()
        assertSmallLeftAlignedJson(AppConfigHolder.config.ad_ctrl_config)
        assertNotNull(ui.find("广告相关配置"))
    }

    @Test
    fun debugSwitchMiniProgramAndWelfareDialog() {
        open()
        ui.tap("调试开关")
        // Each tap flips the flag and toasts its new value, so two taps must come back to false.
        assertEquals("调试：true", toast())
        ui.tap("调试开关")
        assertEquals("调试：false", toast())

        ui.tap("打开小程序")
        // Opening the mini program is checked only through the log, which must hold a sendReq
        // failed message.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("sendReq failed") })

        ui.tap("新人福利")
        // The welfare dialog counts as shown once its 立即领取 button appears.
        TestServer.until { ui.find("立即领取") != null }
    }

    @Test
    fun iaaAndCpScreensOpen() {
        open()
        ui.tap("CP测试")
        assertNotNull(ui.find("CP 测试"))
        // Goes back to the test menu so that the IAA entry can be tapped.
        ui.back()
        ui.tap("IAA测试")
        assertNotNull(ui.find("解锁弹窗"))
    }

    @Test
    fun unlockDialogsMockedAdChainUnlocksTheDrama() {
        openIaa()
        ui.tap("解锁弹窗")
        // The first dialog shows 剧集名称-第1集; 广告解锁 must replace it with a dialog for 都市最强狂少-第1集.
        TestServer.until { ui.find("剧集名称-第1集") != null }
        ui.tap("广告解锁")
        TestServer.until { ui.find("都市最强狂少-第1集") != null }
        assertNull(ui.find("剧集名称-第1集"))
        ui.tap("btn_unlock")
        TestServer.until { toast() == "解锁成功" }
        assertNull(ui.find("都市最强狂少-第1集"))
        // The last toast is already 解锁成功, so checking the text alone would pass at once; counting
        // toasts makes the wait end only on a new toast.
        val shown = ShadowToast.shownToastCount()
        ui.tap("解锁请求")
        TestServer.until { ShadowToast.shownToastCount() > shown }
        assertEquals("解锁成功", toast())
        // DramaRoutes.unlocked is keyed by the user's token and PB7K; the !! fails the test if
        // nothing was recorded, and these steps must leave 4 entries.
        assertEquals(4, DramaRoutes.unlocked["${user().token}:PB7K"]!!.size)
    }

    @Test
    fun newDramaUnlockDialogsAdOptionUnlocksAndItsOtherOptionsClose() {
        openIaa()
        // Each option other than the ad must close the 解锁剧集 dialog; calling settle inside the wait
        // lets the dismissal run.
        for (option in listOf("解锁方式二", "解锁方式三", "取消")) {
            ui.tap("新剧解锁")
            ui.tap(option)
            TestServer.until { ui.settle(); ui.find("解锁剧集") == null }
        }
        ui.tap("新剧解锁")
        ui.tap("看广告解锁")
        assertTrue(ui.adShown())
        // Moves time on by 3.5 s after the ad is shown; the unlock toast is awaited only after
        // that.
        ui.pass(3500)
        TestServer.until { ui.settle(); toast() == "解锁成功" }
        assertEquals(2, DramaRoutes.unlocked["${user().token}:PB7K"]!!.size)
    }

    @Test
    fun mockedRewardPaysTheUser() {
        openIaa()
        val before = user().redPaper
        ui.tap("追剧奖励")
        // Waits on the server's counter rather than on the UI; only an increase of exactly 1 ends
        // the wait.
        TestServer.until { user().redPaper == before + 1 }
    }

    @Test
    fun toastLevelDialogsAndLoading() {
        openIaa()
        ui.tap("经验Toast")
        assertNotNull(ui.find("68经验"))

        ui.tap("升级加速")
        ui.settle()
        assertNotNull(ui.find("550经验"))
        ui.tap("继续追剧领红包")
        assertNull(ui.find("550经验"))

        ui.tap("升级弹窗")
        ui.settle()
        assertNotNull(ui.find("您已升级为等级4"))
        ui.tap("知道了")
        assertNull(ui.find("您已升级为等级4"))

        ui.tap("显示加载")
        // Closing is checked on the latest dialog, the same one that showed the loading.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ui.tap("关闭加载")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
