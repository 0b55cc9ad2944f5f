/*
 * Opens the app's smaller popups on the signed-in main activity, mostly through TestPopups.show
 * with a label that names which popup to open. Each test then checks the popup's text and drives
 * its buttons against TestServer. The activity is read lazily, so its first use launches
 * MainActivity and waits for sign-in. Tests that touch preferences or the server user read
 * activity first, to make sure that launch has happened. ui.pass moves time on for countdowns,
 * self-closing popups and rewarded videos.
 */
package com.brivalio.v.show.ui.dialog

import android.view.View
import android.webkit.WebView
import com.brivalio.v.show.R
import android.widget.TextView
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.plays.dialog.EnvelopeRewardResultDialog
import com.brivalio.v.show.plays.dialog.EnvelopeWithdrawFailDialog
import com.brivalio.v.show.plays.dialog.GetRedPaperResultDialog
import com.brivalio.video.show.test.TestPopups
import com.garrilix.common.app.appState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PrefsStore
import unnamed.UserManager

/** The lesser popups (welfare, clock-in, level, exit, pass card, ad-free, red envelope, unbound account), each as its opener shows it. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest : ServerTest() {
    private val ui = UiDriver()
    /**
     * The first read launches the main screen and blocks until the user is signed in.
     */
    private val activity by lazy { ui.launchMain().also { TestServer.until { UserManager.getInstance().isLogin() } } }

    @Test
    fun welfareDialogShowsTheNewUserDramasClaimsAndClosesAfterItsDelay() {
        val codes = ArrayList<Int>()
        // Read only for its side effect, so sign-in is done before the preference is changed.
        activity
        // Set to false first, so the assertion below proves that the dialog itself sets it.
        PrefsStore.putBoolean("KEY_NEW_USER_RED", false)
        // A long delay: each animation frame while the list loads moves the test clock on by 16 ms.
        val dialog = ui.show(activity, NewPeopleWelfareDialog(activity, 30, 0) { d, code -> codes.add(code); if (code == 0) d.dismiss() })
        TestServer.until { ui.find("霓虹下的约定") != null }
        assertTrue(PrefsStore.getBoolean("KEY_NEW_USER_RED"))
        val close = { dialog.findViewById<View>(R.id.iv_close) }
        // The close button is hidden until the dialog's delay has passed.
        assertFalse(close()?.isShown == true)
        ui.tap("立即领取")
        assertEquals(listOf(1), codes)
        // Codes traced: the claim gave 1. After 30.1 s, past the 30 s delay, closing reports 0 and
        // then 2. Only code 0 dismisses, so the dialog ends up closed.
        ui.pass(30100)
        close().performClick()
        assertEquals(listOf(1, 0, 2), codes)
        assertFalse(dialog.isShow)
    }

    @Test
    fun welfareDialogClaimsByItselfWhenItsCountdownEnds() {
        val codes = ArrayList<Int>()
        // No close delay and a 3 s countdown, so the label reads 1S, 2S or 3S. After 3.1 s the
        // dialog claims by itself with code 1 and hides the label.
        ui.show(activity, NewPeopleWelfareDialog(activity, 0, 3) { _, code -> codes.add(code) })
        val label = ui.find("tv_auto_get") as TextView
        assertTrue(label.text.matches(Regex("[1-3]S后自动领取")))
        ui.pass(3100)
        assertEquals(listOf(1), codes)
        assertFalse(label.isShown)
    }

    @Test
    fun clockInAndDepositDialogsPlayTheVideoTheyAskForOrClose() {
        TestPopups.show(activity, "打卡奖励")
        ui.settle()
        assertNotNull(ui.find("0.30元"))
        ui.tap("看视频领取")
        // Asking for the video sets rewardLiveData to 0 and closes the popup. After the 3.1 s
        // video, the reward toast follows.
        assertEquals(0, appState().rewardLiveData.value)
        assertNull(ui.find("0.30元"))
        assertTrue(ui.adShown())
        ui.pass(3100)
        TestServer.until { ShadowToast.showedToast("奖励已到账") }

        TestPopups.show(activity, "存入成功")
        ui.settle()
        ui.tap("关闭")
        assertNull(ui.find("存入成功"))

        TestPopups.show(activity, "打卡规则")
        ui.settle()
        // The rules popup loads an h5 page into its WebView, and a tap on its root closes it.
        assertTrue(shadowOf(ui.find("webview") as WebView).lastLoadedUrl.endsWith("/h5/clock_in_rules"))
        ui.tap("clRoot")
        assertNull(ui.find("webview"))
    }

    @Test
    fun levelDialogsCloseThroughTheirButtonsOrByThemselves() {
        TestPopups.show(activity, "经验提示")
        ui.settle()
        // The experience tip states what is still needed to level up and closes itself within 2.1
        // s.
        assertNotNull(ui.find("再得32经验升到5级"))
        ui.pass(2100)
        assertNull(ui.find("+68经验"))
        TestPopups.show(activity, "等级提示")
        ui.settle()
        assertNotNull(ui.find("再看3个视频即可升级"))
        ui.tap("去升级")
        TestPopups.show(activity, "等级进度")
        ui.settle()
        assertNotNull(ui.find("当前经验68/100"))
        // 继续追剧 closes the progress dialog, whose button has the id btn.
        ui.tap("继续追剧")
        assertNull(ui.find("btn"))
    }

    @Test
    fun exitDialogLeavesOnlyOnConfirm() {
        TestPopups.show(activity, "退出挽留")
        ui.settle()
        // 继续观看 keeps the activity alive, while 残忍离开 finishes it.
        ui.tap("继续观看")
        assertFalse(activity.isFinishing)
        TestPopups.show(activity, "退出挽留")
        ui.settle()
        ui.tap("残忍离开")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passCardSheetShowsTheUsersTasksAndTheCardLeadsToIt() {
        activity
        // Level 2 on the server counts the 等级达到2级 task as done, so the sheet shows 1 gained and
        // 已完成.
        TestServer.server.users[UserManager.getInstance().getToken()]!!.level = 2
        TestPopups.show(activity, "获得通关卡")
        ui.settle()
        assertNotNull(ui.find("恭喜获得通关卡"))
        ui.tap("下一个任务")
        TestServer.until { ui.find("等级达到2级") != null }
        assertNull(ui.find("恭喜获得通关卡"))
        assertEquals("1", (ui.find("tvGet") as TextView).text)
        assertNotNull(ui.find("已完成"))
        ui.tap("去完成")
        assertNull(ui.find("tvGet"))
    }

    @Test
    fun acceptanceCardShowsTheNewUserDramaAndItsButtonPlaysIt() {
        TestPopups.show(activity, "新人承接卡")
        // Waits for the cover image to load before tapping. 立即观看 closes the card and opens the
        // player on 长安小吏.
        TestServer.until { ui.settle(); (ui.find("iv_drama_cover") as? android.widget.ImageView)?.drawable != null }
        ui.tap("立即观看")
        assertNull(ui.find("正在热播"))
        TestServer.until { ui.settle(); ui.find("第1集 | 共50集 已完结") != null }
        assertNotNull(ui.find("长安小吏"))
    }

    @Test
    fun adFreeOfferShowsOnceADayAndItsButtonPlaysAVideo() {
        // The stored day lies in the past, so the offer may show today. Once it has shown, it
        // stays hidden for the rest of the day until the stored day is set back again.
        PrefsStore.put("KEY_DAY_SHOW_MKGG_DIALOG", "2020-01-01")
        TestPopups.show(activity, "免看广告")
        ui.settle()
        ui.tap("免费领取")
        assertTrue(ui.adShown())
        ui.pass(3100)
        TestPopups.show(activity, "免看广告")
        ui.settle()
        assertNull(ui.find("看视频，今日免看广告"))
        PrefsStore.put("KEY_DAY_SHOW_MKGG_DIALOG", "2020-01-01")
        TestPopups.show(activity, "免看广告")
        ui.settle()
        // The membership button opens the recharge page instead of playing a video.
        ui.tap("¥25开通会员 全站免广告")
        TestServer.until { ui.find("btn_recharge") != null }
        assertNull(ui.find("免费领取"))
    }

    @Test
    fun redEnvelopeResultsShowTheirDataAndActOnTheirButtons() {
        TestPopups.show(activity, "红包奖励")
        ui.settle()
        assertNotNull(ui.find("已领取3个红包"))
        ui.tap("继续领取")
        assertNull(ui.find("0.30元"))
        // a closed popup is let go of, and its activity with it
        fun held(cls: Class<*>) = cls.getDeclaredField("currentDialog").apply { isAccessible = true }.get(null)
        assertNull(held(EnvelopeRewardResultDialog::class.java))

        TestPopups.show(activity, "领取红包")
        ui.settle()
        assertNotNull(ui.find("≈0.15元"))
        ui.tap("开心收下")
        assertNull(ui.find("≈0.15元"))
        // Even with null data the result dialog shows, and ivClose closes it.
        val empty = ui.show(activity, GetRedPaperResultDialog(activity, null) {})
        assertTrue(empty.isShow)
        ui.tap("ivClose")

        TestPopups.show(activity, "打款失败")
        ui.settle()
        ui.tap("重新登录")
        // 重新登录 is refused until the agreement box is ticked. After that it closes the dialog, and
        // the class lets go of its instance.
        assertEquals("请先勾选下方的同意协议！", ShadowToast.getTextOfLatestToast())
        ui.tap("cb_agree")
        ui.tap("重新登录")
        assertNull(ui.find("微信打款失败"))
        assertNull(held(EnvelopeWithdrawFailDialog::class.java))

        TestPopups.show(activity, "红包券")
        ui.settle()
        ui.tap("看视频最高得4000红包券")
        ui.pass(3100)
        // After the 3.1 s video the coupon reward shows and the coupon button is gone.
        assertNotNull(ui.find("+4000红包券"))
        assertNull(ui.find("cl_coupon_btn"))
    }

    @Test
    fun unboundAccountAndWithdrawTaskDialogsShowTheirDataAndActOnTheirButtons() {
        TestPopups.show(activity, "未绑定账号")
        ui.settle()
        assertTrue(ui.screenText().contains("你的账号当前还未绑定微信"))
        ui.tap("去绑定")
        ui.wechat("wx-paybind")
        // Binding completes through ui.wechat. Success shows both as the toast and as bindWx on
        // the server user.
        TestServer.until { ShadowToast.showedToast("微信绑定成功") }
        assertTrue(TestServer.server.users[UserManager.getInstance().getToken()]!!.bindWx)

        TestPopups.show(activity, "提现任务")
        ui.settle()
        assertNotNull(ui.find("+0.3"))
        assertTrue(ui.screenText().contains("看3个视频即可再提现0.3元"))
        ui.tap("继续提现")
        // 继续提现 closes the task dialog and leads to a screen that shows 0.3元.
        TestServer.until { ui.settle(); ui.find("0.3元") != null }
        assertNull(ui.find("+0.3"))

        TestPopups.show(activity, "未绑定账号")
        ui.settle()
        ui.tap("手机号登录")
        // 手机号登录 leaves for LoginActivity.
        assertTrue(ui.activity is LoginActivity)
    }
}
