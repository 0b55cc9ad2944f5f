/*
 * Exercises the home tab against TestServer. Each test launches MainActivity through UiDriver,
 * changes the user's server record or the app config, and then checks what the tab shows or what
 * the server records after taps and passing time. Most tests start from home(), which closes the
 * sign-in pop, and reload() switches tabs to make the page fetch its data again. ui.pass moves
 * only the looper clock; real = true also sleeps, for timers that read the wall clock. close()
 * destroys the activities and resets the feature flag and config after each test.
 */
package com.brivalio.v.show.home

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivalio.v.show.R
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.ui.view.DpRewardView
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.RewardScene
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.HomeRoutes
import unnamed.AppConfig
import unnamed.AppConfigHolder
import unnamed.FeatureFlags
import unnamed.PrefsStore
import unnamed.UserManager

/** The home tab (首页) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class HomeTest : ServerTest() {
    /**
     * A getter, so each read reaches the current TestServer.server instead of one captured when
     * the test was built.
     */
    private val server get() = TestServer.server
    private val ui = UiDriver()

    /**
     * Finds the record of whoever the app is logged in as; the !! throws if nobody has logged in
     * yet.
     */
    private fun user() = server.users[UserManager.getInstance().getToken()]!!

    /**
     * Fails if the key finds no TextView, so callers wait for views that load late before reading
     * them.
     */
    private fun UiDriver.text(id: String) = (find(id) as TextView).text.toString()

    private fun UiDriver.waitFor(key: String) = TestServer.until { find(key) != null }

    /** The home tab of a user who had the new-user red packet, with the sign-in pop the first page offers closed. */
    private fun home() {
        // Set before launch so the test starts past the new-user red packet.
        PrefsStore.putBoolean("KEY_NEW_USER_RED", true)
        ui.launch(MainActivity::class.java)
        ui.waitFor("signBtn")
        // The sign-in pop comes up once signBtn is in place, which is why its close label is
        // tapped only after that wait.
        ui.tap("关闭")
    }

    /** Leaving the tab and coming back reloads the page. */
    private fun UiDriver.reload() {
        // 剧场 and 首页 are tab labels. Switching away and back triggers the reload, and settle lets
        // the fetch start.
        tap("剧场")
        tap("首页")
        settle()
    }

    /** Makes the yuanbao ready, then taps it: its dialog opens. */
    private fun openYuanbaoDialog() {
        // A ready time of 0 is already past, so after the reload the countdown view disappears and
        // ybLay can be tapped.
        HomeRoutes.run { user().home.ybReadyAt = 0 }
        ui.reload()
        TestServer.until { ui.find("ybCountdownTv") == null }
        ui.tap("ybLay")
    }

    @Test
    fun feedIsTheDramaSdkDrawWidgetAndAVideoWatchedPays() {
        home()
        assertTrue(ui.text("ttdp_player_text").startsWith("第1集"))
        val gold = user().gold
        // The test expects 31 s of looper time to count as one watched video, which the server
        // pays as 20 gold.
        ui.pass(31000)
        TestServer.until { user().gold == gold + 20 }
    }

    @Test
    fun balancesComeFromTheServerAndTheCountdownTicks() {
        home()
        assertEquals("0金币", ui.text("goldTv"))
        user().gold = 12345
        user().yuanbao = 300
        ui.reload()
        // The test expects 12345 gold to show as 1.23万金币 (12345 / 10000 = 1.2345, cut to two
        // decimals) and 300 yuanbao to show as 0.30 yuan.
        TestServer.until { ui.text("goldTv") == "1.23万金币" }
        assertEquals("300元宝", ui.text("ybGoldTv"))
        assertEquals("可提现0.30元", ui.text("ybTixianTv"))
        val before = ui.text("ybCountdownTv")
        // The countdown follows the wall clock, so real = true is needed to make it move. The two
        // texts are compared as strings.
        ui.pass(2000, real = true)
        assertTrue(ui.text("ybCountdownTv") < before)
    }

    @Test
    fun countdownAtZeroRefreshesTheData() {
        home()
        // Ready 2 s from now. After 3.5 s of real time the countdown has passed zero, and the page
        // should ask for its data with is_reward=1.
        HomeRoutes.run { user().home.ybReadyAt = System.currentTimeMillis() + 2000 }
        ui.reload()
        ui.pass(3500, real = true)
        TestServer.until { server.log.any { it.startsWith("/api/homePageData {is_reward=1}") } }
        assertNull(ui.find("ybCountdownTv"))
    }

    @Test
    fun fullRingOffersTheCircleRedPacketAndItsAdPays() {
        home()
        // The test expects the ring to read 1/3 after 10.5 s, and the circle red packet pop to
        // appear after 80.5 s in total.
        ui.pass(10500)
        assertEquals("1/3", ui.text("progressNumTv"))
        ui.pass(70000)
        ui.waitFor("恭喜获得转圈红包")
        val gold = user().gold
        ui.tap("看视频领取")
        ui.pass(3500)
        // The ad path pays 500 gold and 20 yuanbao. Yuanbao starts at 0 here, so 20 is the whole
        // balance.
        TestServer.until { user().gold == gold + 500 && user().yuanbao == 20 }
    }

    @Test
    fun circleRedPacketClaimedDirectlyPaysAFifthWithoutAnAd() {
        home()
        ui.pass(80500)
        ui.waitFor("直接领取")
        val gold = user().gold
        ui.tap("直接领取")
        // Claiming directly pays 100 gold, a fifth of the 500 the ad path pays, with no ad and no
        // yuanbao.
        TestServer.until { user().gold == gold + 100 }
        assertFalse(ui.adShown())
        assertEquals(0, user().yuanbao)
    }

    @Test
    fun yuanbaoDialogsAdAddsYuanbao() {
        home()
        openYuanbaoDialog()
        ui.tap("看视频领元宝")
        ui.pass(3500)
        // The server receives the reward first. The on-screen balance follows only after the page
        // refreshes, hence the extra 3 s.
        TestServer.until { user().yuanbao == 50 }
        ui.pass(3000)
        assertEquals("50元宝", ui.text("ybGoldTv"))
    }

    @Test
    fun aRewardCallThatFailsLeavesTheBalance() {
        home()
        // A reward event posted straight to EventBus, with no yuanbao ready on the server, should
        // be refused with a toast and leave both the record and the text unchanged.
        EventBus.getDefault().post(DpRewardEvent(16000, RewardScene.YUAN_BAO, 16000, "1200"))
        TestServer.until { ShadowToast.showedToast("元宝奖励还未就绪") }
        ui.pass(3000)
        assertEquals(0, user().yuanbao)
        assertEquals("0元宝", ui.text("ybGoldTv"))
    }

    @Test
    fun newUserGetsTheRedPacketThenTheWithdrawGuideUntilTheWelfareTabShowsIt() {
        val config = AppConfigHolder.config // another test's config stays in the process until the app's own is in
        // The check is by identity, so any newly fetched config object counts, even one equal in
        // content.
        TestServer.until { AppConfigHolder.config !== config }
        ui.launch(MainActivity::class.java)
        // The server credits a new user 3000 gold once the app logs in.
        TestServer.until { UserManager.getInstance().isLogin() && user().gold == 3000 }
        ui.pass(3000)
        assertTrue(PrefsStore.getBoolean("KEY_NEW_USER_RED"))
        assertTrue(ui.find("txGuideView")!!.isShown)
        assertEquals("3000金币", ui.text("goldTv"))
        ui.tap("福利")
        // The welfare tab loads its balance asynchronously, so settle runs inside the wait. 3000
        // gold shows there as 0.30.
        TestServer.until { ui.settle(); ui.text("balanceTv") == "0.30" }
        assertNull(ui.find("txGuideView"))
        // Seeing the welfare tab sets KEY_SHOW_TX_GUIDE and removes the guide view from the home
        // tab.
        assertTrue(PrefsStore.getBoolean("KEY_SHOW_TX_GUIDE"))
    }

    @Test
    fun signingInWorksOnceADay() {
        home()
        ui.tap("redEnvelopeIv")
        // Signing in credits 30 redPaper, shown as +0.3元. Tapping the signed label again only
        // shows a toast and adds nothing.
        ui.tap("立即签到")
        ui.waitFor("开心收下")
        assertEquals("+0.3元", ui.text("moneyTv"))
        assertEquals(30, user().redPaper)
        ui.tap("开心收下")
        ui.waitFor("今日已签到")
        ui.tap("今日已签到")
        TestServer.until { ShadowToast.showedToast("今日已签到，明天再来吧") }
        assertEquals(30, user().redPaper)
        assertNull(ui.find("signInLay"))
    }

    @Test
    fun alipayRtaTargetWithdrawsToAlipay() {
        val config = AppConfigHolder.config
        PrefsStore.putBoolean("KEY_NEW_USER_RED", true)
        TestServer.until { AppConfigHolder.config !== config }
        // Applied after the app's own config has arrived, so that config cannot overwrite these
        // two switches.
        AppConfigHolder.update(Gson().fromJson("""{"zfb_rta_switch":true,"is_rta_target":true}""", AppConfig::class.java))
        user().bindZfb = true
        ui.launch(MainActivity::class.java)
        ui.waitFor("立即提现到支付宝")
        ui.tap("立即提现到支付宝")
        ui.waitFor("我知道了")
        assertEquals("¥0.30", ui.text("moneyTv"))
        // Both the server record and the in-process config must mark the RTA withdrawal as paid.
        assertTrue(user().rtaPaid && AppConfigHolder.config.isRta_is_tx)
    }

    @Test
    fun timedTipsAdPaysTheAdRedPacket() {
        home()
        // The timed tip should be up at 15.5 s with its countdown to vanishing. Tapping it plays
        // an ad that pays 200 gold and 10 yuanbao.
        ui.pass(15500)
        assertTrue(ui.text("tipCountdownTv").endsWith("秒后消失"))
        val gold = user().gold
        ui.tap("tipLay")
        ui.pass(3500)
        TestServer.until { user().gold == gold + 200 && user().yuanbao == 10 }
    }

    /** An ad that fails to load leaves the page refreshing again each time it comes back. */
    @Test
    fun aFailedAdStillLetsThePageReload() {
        home()
        openYuanbaoDialog()
        // The property is cleared in finally so a failing tap cannot carry it into later tests.
        // The reload count is taken only after the tap.
        System.setProperty("openadsdk.fail", "true")
        try {
            ui.tap("看视频领元宝")
        } finally {
            System.clearProperty("openadsdk.fail")
        }
        val loads = server.log.count { it.startsWith("/api/homePageData") }
        ui.reload()
        // Any later homePageData call shows the page still reloads after the failed ad.
        TestServer.until { server.log.count { it.startsWith("/api/homePageData") } > loads }
    }

    /** The ring dragged away snaps to the edge; hidden meanwhile (the page pauses), its queued moves do nothing. */
    @Test
    fun ringDraggedThenHiddenAtOnceLetsItsQueuedMovesGo() {
        home()
        // The ring is private to the fragment and its view, so it is reached by reflection through
        // the redPacketView and contentLayout fields.
        val page = (ui.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<HomeDrawVideoFragment>().single()
        val view = HomeDrawVideoFragment::class.java.getDeclaredField("redPacketView").apply { isAccessible = true }.get(page) as DpRewardView
        val ring = DpRewardView::class.java.getDeclaredField("contentLayout").apply { isAccessible = true }.get(view) as View
        assertTrue(ring.isAttachedToWindow)
        // Events go straight to the ring: a drag from x 200 to 100 at y 300, then release.
        fun touch(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x, 300f, 0).also { ring.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 200f)
        touch(MotionEvent.ACTION_MOVE, 100f)
        touch(MotionEvent.ACTION_UP, 100f)
        // A short real pause lets the queued moves be posted before hideView detaches the ring.
        // settle then runs them after it is gone.
        Thread.sleep(100)
        view.hideView()
        ui.settle()
        assertFalse(ring.isAttachedToWindow)
    }

    @Test
    fun withdrawBarShowsBalanceAndLevelAndOpensTheWallet() {
        home()
        // Set before switching tabs so the withdraw bar loads them; 150 redPaper shows as 1.50元.
        user().redPaper = 150
        user().level = 3
        ui.tap("剧场")
        TestServer.until { ui.find("withDrawMoney").let { it is TextView && it.text == "1.50元" } }
        assertEquals("3", ui.text("withDrawLevel"))
        ui.tap("tvBtnWithdraw")
        // The wallet counts as open once its 0.3元 option appears.
        ui.waitFor("0.3元")
    }

    /** Lines drift off at once in the test clock; the barrage takes one every 15 s of the real clock. */
    @Test
    fun barrageShowsOtherUsersRewards() {
        home()
        val names = ArrayList<String>()
        (ui.find("barrageView") as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                names.add(child.findViewById<TextView>(R.id.tvBarrageName).text.toString())
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // 15 s of real time lets the barrage add its first line.
        ui.pass(15000, real = true)
        TestServer.until { names.isNotEmpty() }
        assertEquals("李** 刚刚提现了0.5元", names[0])
    }

    @After
    fun close() {
        ui.close()
        // The flag and config live in the process, not in the activity, so they need resetting
        // here.
        FeatureFlags.drawRedEnabled = false
        AppConfigHolder.update(AppConfig())
    }
}
