/*
 * Drives the drama player from the theater tab against TestServer. theater() logs in and opens the
 * tab, open() plays the listed drama, and pick() chooses an episode in the picker; await() settles
 * the looper between polls. Episodes unlock through the ad dialog or, past a set count, through a
 * captcha page whose script interface the test calls directly. Results are read from the player's
 * title text and from DramaRoutes' unlocked set for this user and drama 1001.
 */
package com.brivalio.v.show.theater

import android.webkit.WebView
import android.widget.TextView
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.garrilix.statistics.Statistics
import server.DramaRoutes
import server.User
import unnamed.UserManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The drama player: episodes, the picker, unlocking by ad, the float views and the circle red packet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class PlayerTest : ServerTest() {
    private val ui = UiDriver()

    /**
     * Settles inside the poll so views added on the main thread are found. An
     * IllegalStateException from the wait becomes an AssertionError that dumps the screen.
     */
    private fun await(key: String) = try {
        TestServer.until { ui.settle(); ui.find(key) != null }
    } catch (e: IllegalStateException) {
        throw AssertionError("no '$key' on screen:\n${ui.screenText()}")
    }

    private fun user(): User = TestServer.server.users[UserManager.getInstance().getToken()]!!

    /**
     * Keyed by token and drama id. orEmpty makes a drama with no record read as nothing unlocked.
     */
    private fun unlocked() = DramaRoutes.unlocked["${user().token}:1001"].orEmpty()

    private fun player() = (ui.find("ttdp_player_text") as TextView).text.toString()

    private fun theater() {
        ui.launch(MainActivity::class.java)
        TestServer.until { UserManager.getInstance().isLogin() }
        ui.tap("剧场")
        await("霓虹下的约定")
    }

    private fun open() {
        ui.tap("霓虹下的约定")
        await("第1集 | 共30集 已完结")
    }

    private fun pick(episode: String) {
        ui.tap("选集")
        await(episode)
        ui.tap(episode)
    }

    @Test
    fun pickerJumpsAndAnAdUnlocksTheLockedEpisodeForGood() {
        theater()
        open()
        assertNotNull(ui.find("tv_title"))
        pick("2")
        assertTrue(player(), player().startsWith("第2集 / 共30集"))

        pick("4 锁")
        await("看广告解锁2集剧情")
        // Closing the unlock dialog leaves episode 4 locked and the server set empty.
        ui.tap("iv_close")
        assertEquals("第4集 未解锁", player())
        assertTrue(unlocked().isEmpty())

        val gold = user().gold
        pick("4 锁")
        await("看广告解锁2集剧情")
        // Left alone, the unlock dialog moves on to the ad by itself. One ad unlocks episodes 4
        // and 5 and pays 50 gold.
        ui.pass(3500)
        await("广告")
        ui.pass(3500)
        await("成功解锁2集剧情并获得")
        assertEquals(setOf(4, 5), unlocked())
        assertEquals(gold + 50, user().gold)
        assertTrue(player(), player().startsWith("第4集 / 共30集"))

        // The next circle red packet load fails once, so the retry tap is what brings up the
        // 看视频领红包 offer, whose ad pays 100 more.
        DramaRoutes.circleRedFailures = 1
        ui.tap("继续观看")
        await("加载失败，点击重试")
        ui.tap("included_layout")
        await("看视频领红包")
        ui.tap("btn_video")
        ui.pass(3500)
        TestServer.until { ui.settle(); user().gold == gold + 150 }

        // Leaving and reopening the drama shows episode 4 without its lock mark, so the unlock is
        // held on the server, not only in the open player.
        ui.back()
        ui.back()
        open()
        ui.tap("选集")
        await("4")
        assertNull(ui.find("4 锁"))
    }

    @Test
    fun aFailedAdLeavesTheEpisodeLocked() {
        theater()
        open()
        System.setProperty("openadsdk.fail", "true")
        try {
            pick("4 锁")
            await("看广告解锁2集剧情")
            // btn_unlock starts the ad at once. With the fail property set, the player must stay
            // on locked episode 4.
            ui.tap("btn_unlock")
            ui.pass(1000)
            assertEquals("第4集 未解锁", player())
            assertTrue(unlocked().isEmpty())
        } finally {
            System.clearProperty("openadsdk.fail")
        }
    }

    /** Closed before its info answers, the unlock dialog starts no countdown, so nothing unlocks by itself. */
    @Test
    fun anUnlockDialogClosedBeforeItsInfoArrivesUnlocksNothing() {
        theater()
        open()
        val answer = CountDownLatch(1)
        // The unlock info answer is held until the dialog has been closed, so it arrives after the
        // dialog is gone. Four seconds later no ad has started.
        TestServer.rerouted("/api/getYzgzInfo", { r, own -> answer.await(10, TimeUnit.SECONDS); own(r) }) {
            pick("4 锁")
            await("看广告解锁2集剧情")
            ui.tap("iv_close")
            answer.countDown()
            TestServer.until { TestServer.server.log.any { it.startsWith("/api/getYzgzInfo") } }
        }
        ui.pass(4000)
        assertFalse(ui.adShown())
        assertTrue(unlocked().isEmpty())
    }

    /** The unlock-success dialog shows without a reward bean too. */
    @Test
    fun unlockSuccessDialogShowsWithoutAReward() {
        theater()
        val dialog = ui.show(ui.activity, DramaUnlockSuccessDialog(ui.activity, null) {})
        assertTrue(dialog.isShow)
        ui.tap("btn_cancel")
        assertFalse(dialog.isShow)
    }

    @Test
    fun unlockingTheOnlyLockedEpisodeWrapsAroundAndStopsAtIt() {
        theater()
        // With 5 to 30 already unlocked, episode 4 is the only lock. The two-episode unlock wraps
        // past 30 and stops at 4, leaving 4..30.
        DramaRoutes.unlocked["${user().token}:1001"] = (5..30).toMutableSet()
        open()
        pick("4 锁")
        await("看广告解锁2集剧情")
        ui.tap("btn_unlock")
        await("广告")
        ui.pass(3500)
        await("成功解锁2集剧情并获得")
        assertEquals((4..30).toSet(), unlocked())
    }

    @Test
    fun afterThreeAdUnlocksTheCaptchaUnlocksAndAFailedOneCloses() {
        theater()
        open()
        // Puts this user at the count after which the dialog asks for the captcha instead of an
        // ad.
        DramaRoutes.adUnlocks[user().token] = DramaRoutes.UNLOCKS_BEFORE_CAPTCHA
        val id = "cap${user().id}"
        // What the captcha page calls once the user has slid, through the bridge the dialog installs.
        fun slide(validate: String) {
            pick("4 锁")
            await("滑动解锁剧集")
            assertNull(ui.find("btn_unlock"))
            val page = shadowOf(ui.find("behavior_web_view") as WebView)
            (page.getJavascriptInterface("android") as DramaIaaUnlockDialog.JavaInterface).unlockComplete(validate, id)
        }
        // A wrong validate closes the captcha dialog with a toast and unlocks nothing.
        slide("validate_wrong")
        TestServer.until { ui.settle(); ShadowToast.showedToast("解锁失败") }
        assertNull(ui.find("滑动解锁剧集"))
        assertTrue(unlocked().isEmpty())

        // The value the test expects to be accepted: validate_ followed by the hex hashCode of cap
        // plus the user id.
        slide("validate_" + Integer.toHexString(id.hashCode()))
        await("广告")
        ui.pass(3500)
        await("成功解锁2集剧情并获得")
        assertEquals(setOf(4, 5), unlocked())
    }

    @Test
    fun lotteryFloatCountsAnAdAndALevelUpFloatOpensItsDialog() {
        Statistics.getInstance().listeners.clear() // earlier tests' theater tabs stay registered
        theater()
        await("0/5")
        // Five exp short of 100 times the level, so the exp from one lottery ad should be enough
        // to reach Lv2 and bring up the level-up float.
        user().exp = 100 * user().level - 5
        ui.tap("追剧抽奖")
        ui.pass(3500)
        await("1/5")
        ui.pass(3000)
        await("升级到Lv2")
        ui.tap("升级到Lv2")
        await("您已升级为等级2")
    }

    @Test
    fun lotteryFloatInThePlayerShowsEachAdWatchedFromIt() {
        theater()
        open()
        // Reads the count from the float's tv_content. Five ads should count 1/5 to 5/5, each
        // checked before the next tap.
        fun count() = (ui.find("wx_nine_lottery_view") as android.view.ViewGroup).findViewById<TextView>(com.brivalio.v.show.R.id.tv_content).text.toString()
        TestServer.until { ui.settle(); ui.find("wx_nine_lottery_view")?.isShown == true }
        repeat(5) {
            ui.tap("wx_nine_lottery_view")
            assertTrue(ui.adShown())
            ui.pass(3500)
            TestServer.until { ui.settle(); count() == "${it + 1}/5" }
        }
    }
}
