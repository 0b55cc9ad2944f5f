/*
 * Drives the nine-grid lottery popup end to end against the local server: each test logs in
 * through the theater's start flow, optionally fixes the server's prize with a system property,
 * opens the popup and taps or waits through a draw. Draws are counted from the server's request
 * log, measured from a baseline taken in start, so every test sees only its own draws. The tests
 * then check the highlighted cell, the reward text, the user's server-side experience or
 * withdrawals and, for cash prizes, the order of phone check, captcha and payout requests.
 */
package com.brivalio.v.show

import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import com.brivalio.v.show.ninelottery.NineLotteryFragment
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.view.WxNineLotteryAccFloatView
import com.garrilix.common.bean.LotteryData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.DramaRoutes
import server.User
import unnamed.AppConfigHolder
import unnamed.PrefsStore
import unnamed.UserManager

/** The nine-grid lottery, against the server stand-in (prize 3: 50 experience, prize 1: 0.3 元 cash). */
@RunWith(RobolectricTestRunner::class)
class LotteryTest : ServerTest() {
    private val ui = UiDriver()
    private val server get() = TestServer.server

    /**
     * Looks up the server's record for the token the app is logged in with; it fails if the app
     * holds no token the server knows.
     */
    private fun user(): User = server.users[UserManager.getInstance().getToken()]!!

    /**
     * Settles the UI on each poll so that views posted by server answers appear before the key is
     * searched.
     */
    private fun await(key: String) = TestServer.until { ui.settle(); ui.find(key) != null }

    /**
     * Baseline of lotteryDraw entries already in the server log, which lives for the whole test
     * class.
     */
    private var before = 0

    /**
     * Example: a log holding two earlier draws and one new one, with before = 2, gives 1.
     */
    private fun draws() = server.log.count { it.startsWith("/api/lotteryDraw") } - before

    /** autoDraw: the config's seconds to the auto-draw; long, so that taps don't race it. */
    private fun start(prize: Int? = null, autoDraw: Int = 60, setup: User.() -> Unit = {}): MainActivity {
        // The property is process-wide, so it is set before launch and cleared after each test; a
        // null prize leaves the server's default.
        prize?.let { System.setProperty("server.lotteryPrize", "$it") }
        // Taken before launch so draws() reads 0 for the rest of the test.
        before = draws()
        PrefsStore.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true) // no new-user drama after the start flow's ad
        val activity = ui.launch(MainActivity::class.java)
        // Login is asynchronous; the login dialog only appears once it has finished.
        TestServer.until { UserManager.getInstance().isLogin() }
        // the theater's start flow: the login dialog is closed, its interstitial ad runs out
        await("tvLogin")
        ui.tap("ivClose")
        ui.pass(3500)
        // Written into the app's held config after the start flow and before any popup is opened.
        AppConfigHolder.config.auto_jump_time = autoDraw
        // Runs with the server's User as receiver, so a test can change server state such as the
        // bound WeChat id before drawing.
        user().setup()
        return activity
    }

    /** Opened as the progress popup's button opens it. */
    private fun open(activity: FragmentActivity) {
        NineLotteryFragment.newInstance().showDialog(activity.supportFragmentManager)
        // The grid text appears only once the popup has loaded its cells.
        await("100经验")
    }

    /** Taps start and lets the highlight run to the server's prize. */
    private fun draw(before: Int = draws()) {
        ui.tap("startIv")
        // The default parameter is evaluated at call time, so this waits for one more draw than
        // before the tap; the pass then lets the highlight stop.
        TestServer.until { draws() > before }
        ui.pass(3000)
    }

    @After
    fun clearPrize() {
        System.clearProperty("server.lotteryPrize")
    }

    @Test
    fun aFullFloatViewOpensTheProgressPopupWhoseButtonOpensTheLottery() {
        val activity = start()
        // Filling the server-side progress makes refreshProgress show the full count.
        DramaRoutes.lottery[user().token] = DramaRoutes.LOTTERY_STEPS
        val float = WxNineLotteryAccFloatView(activity, null)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(float)
        float.refreshProgress()
        await("5/5")
        ui.tap("5/5")
        assertTrue(ui.screenText().contains("再领0个追剧红包，可获得现金"))
        assertTrue(ui.screenText().contains("每日3次机会,现金直接打款"))
        ui.tap("ivConfirm")
        await("100经验")
        assertEquals(9, (ui.find("gridView") as GridView).count)
    }

    @Test
    fun theFirstDrawIsDirectAndStopsOnTheServersPrizeTheNextPlaysTheAdFirst() {
        val activity = start(prize = 3)
        open(activity)
        val exp = user().exp
        draw()
        val grid = (ui.find("gridView") as GridView).adapter
        // Only cell 3, the prize the server was told to give, may be marked selected.
        assertEquals(listOf(3), (0 until grid.count).filter { (grid.getItem(it) as LotteryData).isSelect })
        assertTrue(ui.screenText().contains("50经验值"))
        assertEquals(50, user().exp - exp)
        ui.tap("确定")
        // Confirming the reward closes the popup.
        assertNull(ui.find("startIv"))

        open(activity)
        // This second draw shows an ad first, so the server still holds one draw until the ad has
        // run.
        ui.tap("startIv")
        TestServer.until { ui.settle(); ui.adShown() }
        assertEquals(1, draws())
        ui.pass(3500)
        TestServer.until { draws() == 2 }
        ui.pass(3000)
        assertTrue(ui.screenText().contains("50经验值"))
    }

    @Test
    fun theCountdownDrawsByItselfBackDoesNothingCloseCloses() {
        // Prize 0 gives 10 experience; the auto-draw comes after 3 seconds.
        val activity = start(prize = 0, autoDraw = 3)
        open(activity)
        // The countdown may already have ticked, so any of 1 to 3 seconds is accepted.
        assertTrue(ui.screenText().contains(Regex("[1-3] S后自动抽奖")))
        ui.back()
        // Back leaves the popup open.
        assertTrue(ui.find("startIv") != null)
        // Just past the 3-second countdown.
        ui.pass(3100)
        TestServer.until { draws() == 1 }
        // The automatic draw marks its request with request=auto.
        assertTrue(server.log.last { it.startsWith("/api/lotteryDraw") }.contains("request=auto"))
        ui.pass(3000)
        assertTrue(ui.screenText().contains("10经验值"))
        ui.tap("确定")

        open(activity)
        ui.tap("closeIv")
        assertNull(ui.find("startIv"))
    }

    @Test
    fun noChanceLeftIsRefused() {
        val activity = start(prize = 0)
        // Three direct requests outside the UI use up the day's chances before the popup opens.
        repeat(3) {
            OkHttpClient().newCall(Request.Builder().url(server.url + "/api/lotteryDraw?token=" + user().token).build()).execute().close()
        }
        open(activity)
        ui.tap("startIv")
        ui.pass(3500)
        TestServer.until { ShadowToast.showedToast("今日抽奖次数已用完，明天再来吧") }
        // After the refusal the start button stays enabled.
        assertTrue(ui.find("startIv")!!.isEnabled)
    }

    @Test
    fun aCashPrizeIsPaidToTheBoundWechat() {
        // The setup binds a WeChat id, so the 0.30 cash prize is paid without a bind step.
        val activity = start(prize = 1) { wxOpenId = "o-lottery" }
        open(activity)
        draw()
        await("你已获得打款")
        assertTrue(ui.screenText().contains("今天还剩2次打款机会"))
        assertEquals(1, user().withdrawals.count { it.endsWith("0.30元 微信") })
        ui.tap("closeIv")
        assertNull(ui.find("你已获得打款"))
    }

    @Test
    fun aFirstCashPrizeOfOneYuanPassesThePhoneCheckAndTheCaptchaBeforeItIsPaid() {
        val activity = start(prize = 4) { wxOpenId = "o-lottery" }
        open(activity)
        draw()
        await("你已获得打款")
        // Strips everything after the first space, leaving only each request's path.
        val steps = server.log.map { it.substringBefore(" ") }
        assertTrue(steps.indexOf("/api/verifyPhone") < steps.indexOf("/api/lotteryWithdraw"))
        assertTrue(steps.indexOf("/api/checkCaptcha") < steps.indexOf("/api/lotteryWithdraw"))
        assertEquals(1, user().withdrawals.count { it.endsWith("1.00元 微信") })
    }

    @Test
    fun aFailedPhoneCheckIsNotPaid() {
        // Makes the phone check fail; the finally clears it so later tests are not affected.
        System.setProperty("quicklogin.fail", "true")
        try {
            val activity = start(prize = 4) { wxOpenId = "o-lottery" }
            open(activity)
            draw()
            TestServer.until { ShadowToast.showedToast("验证失败") }
            ui.settle()
            // The failed check leaves the popup closed and pays nothing.
            assertNull(ui.find("startIv"))
            assertTrue(user().withdrawals.isEmpty())
        } finally {
            System.clearProperty("quicklogin.fail")
        }
    }

    @Test
    fun aCashPrizeForAnUnboundAccountAsksToBindThenPays() {
        // No WeChat id is set, so the cash prize first asks for a WeChat bind.
        val activity = start(prize = 1)
        open(activity)
        draw()
        await("请登录微信后重新提现")
        ui.tap("agreeCheckbox")
        ui.pass(1000)
        ui.tap("confirmButton")
        // Completes the WeChat sign-in with this code, after which the bind and the payout follow.
        ui.wechat("wx-lottery")
        await("你已获得打款")
        assertTrue(ShadowToast.showedToast("微信绑定成功"))
        assertTrue(user().bindWx)
        assertEquals(1, user().withdrawals.size)
    }
}
