/*
 * Tests the Mine tab against the local server: the user card and its pull-to-refresh and retry,
 * the menu rows and the pages they open, cache clearing, the update row, the click-sound switch,
 * VIP recharge with its retention dialog, and the web page's pay, back and close. Tests change
 * server state directly and then pull to refresh, using a changed nickname as a sign that the
 * reload has finished. Orders are counted on the server record around an action. An @After resets
 * the payment flag, and a @Before clears ActionGate's recorded times so the retention dialog can
 * show in every test.
 */
package com.brivalio.v.show

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import com.brivalio.v.show.ui.dialog.VipRechargeDialog2
import com.brivalio.v.show.ui.fragment.SettingFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.setting.fragment.WebAboutUsFragment
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ActionGate
import unnamed.ClockUtil
import unnamed.PrefsStore
import unnamed.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Mine tab, its menu, VIP recharge and the web page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTest : ServerTest() {
    private val server get() = TestServer.server
    private val ui = UiDriver()

    private fun user() = server.users[UserManager.getInstance().getToken()]!!

    private fun text(key: String) = (ui.find(key) as TextView).text.toString()

    /**
     * A toast without plain text has a custom view; its TextViews' texts are joined instead.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
        ?: UiDriver.all(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().joinToString { it.text }

    /**
     * Finds the menu row by its title text and returns the title's parent, whose other views hold
     * the row's value and dot.
     */
    private fun row(title: String) = UiDriver.all(ui.find("rvList")!!).first { it is TextView && it.text == title }.parent as View

    private fun openMine() {
        ui.launch(MainActivity::class.java)
        TestServer.until { UserManager.getInstance().isLogin() }
        ui.tap("我的")
        TestServer.until { ui.find("nameView").let { it is TextView && it.text.isNotEmpty() } }
    }

    /**
     * Pulls the list and polls until the caller's condition shows the reload has landed.
     */
    private fun refresh(until: () -> Boolean) {
        ui.pull("refreshLayout")
        TestServer.until(until)
    }

    /**
     * Waits for either the retention dialog or any toast, so refused and unpaid attempts both
     * return, then reports how many orders the server gained.
     */
    private fun ordersAfter(action: () -> Unit): Int {
        val before = user().vipOrders.size
        action()
        TestServer.until { ui.find("btn_continue") != null || ShadowToast.shownToastCount() > 0 }
        return user().vipOrders.size - before
    }

    @Before
    fun clearGate() {
        // ActionGate is app-wide; a gate time left from another test would hold back the retention dialog.
        ActionGate::class.java.getDeclaredField("last").apply { isAccessible = true }.let { (it.get(ActionGate) as HashMap<*, *>).clear() }
    }

    @After
    fun unpaid() {
        // Leaves payments unpaid for the next test.
        PayTask.paid = false
    }

    @Test
    fun mineShowsTheUserAndCardPullReloadsAndRetryRecovers() {
        openMine()
        // A new user is shown as a guest name built from its id.
        assertEquals("游客${user().id}", text("nameView"))
        assertEquals("用户ID:${user().id}", text("userIdView"))
        assertEquals("非会员", text("memberLevelName"))
        assertEquals("开通会员", text("memberButton"))

        user().nickname = "小明"
        refresh { text("nameView") == "小明" }

        val token = user().token
        // Removing the record makes the server reject the token, so the reload shows the error
        // view; putting it back lets the retry succeed.
        val me = server.users.remove(token)!!
        refresh { ui.find("加载失败，点击重试") != null }
        server.users[token] = me
        ui.tap("加载失败，点击重试")
        TestServer.until { ui.find("加载失败，点击重试") == null }
        assertEquals("小明", text("nameView"))
    }

    @Test
    fun menuRowsOpenTheirPagesAndClearTheCache() {
        openMine()
        ui.tap("设置")
        // Settings opens as the only fragment of a replace-fragment activity.
        assertTrue((ui.activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single() is SettingFragment)
        ui.tap("注销账号")
        assertEquals("${server.url}/h5/cancel_account", ui.activity.intent.getStringExtra("Url"))
        // Two backs: one leaves the web page, one leaves settings.
        ui.back()
        ui.back()

        ui.tap("关于我们")
        val about = (ui.activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single()
        assertTrue(about is WebAboutUsFragment)
        assertEquals("${server.url}/h5/about", shadowOf(UiDriver.all(about.requireView()).filterIsInstance<WebView>().single()).lastLoadedUrl)
        ui.back()

        ui.tap("用户协议")
        assertTrue(ui.activity is WebViewActivityNew)
        assertEquals("用户协议", text("title"))
        // A 3 MiB file in the cache dir should make the cache row read about 3 M after a reload.
        val cached = java.io.File(ui.activity.cacheDir, "video.tmp").apply { writeBytes(ByteArray(3 * 1024 * 1024)) }
        ui.tap("btn_back")
        assertTrue(ui.activity is MainActivity)

        // Reads the value shown at the right of the cache row.
        fun size() = row("清除缓存").findViewById<TextView>(R.id.tv_value).text.toString()
        refresh { size().startsWith("3.") }
        ui.tap("清除缓存")
        assertEquals("清除成功", toast())
        assertFalse(cached.exists())
        // After clearing, the file is gone and the size reads zero to two decimals.
        assertEquals("0.00M", size())
    }

    @Test
    fun backToHomeLeavesOneMainScreenOnItsHomeTab() {
        openMine()
        ui.tap("返回首页")
        // Across all windows exactly one main pager may exist, and it must be on its first page.
        val main = ui.windows().mapNotNull { it.findViewById<ViewPager2>(R.id.mainViewPager) }
        assertEquals(1, main.size)
        assertEquals(0, main.single().currentItem)
    }

    @Test
    fun updateRowShowsItsDotAndOffersTheNewerVersion() {
        // The server lives for the whole class, so the version is put back in finally.
        server.version = "9.9.9"
        try {
            openMine()
            // The start may already show an update dialog; the tap must show a new one.
            val atStart = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(View.VISIBLE, row("检查更新").findViewById<View>(R.id.iv_notice).visibility)
            ui.tap("检查更新")
            val offer = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertNotSame(atStart, offer)
            assertTrue(offer.isShowing)
            assertEquals("发现新版本 9.9.9", shadowOf(offer).title)
        } finally {
            server.version = "1.0.0"
        }
    }

    @Test
    fun clickSoundSwitchIsSavedAndShownAfterReload() {
        openMine()
        val box = ui.find("cb_btn") as CheckBox
        // The switch starts on, matching the default true read below.
        assertTrue(box.isChecked)
        ui.tap("cb_btn")
        assertFalse(PrefsStore.getBoolean("KEY_CLICK_VOICE", true))
        // The nickname change only marks when the reload has finished; the switch must keep its
        // saved state.
        user().nickname = "再次加载"
        refresh { text("nameView") == "再次加载" }
        assertFalse((ui.find("cb_btn") as CheckBox).isChecked)
    }

    @Test
    fun vipRechargeShowsPlansRefusesWithoutAgreementAndUnpaidOffersRetentionOnce() {
        openMine()
        ui.tap("开通会员")
        TestServer.until { ui.find("至尊会员") != null }
        // The default plan costs 68; the quarterly plan changes the button to 25.
        assertEquals("确认协议并支付 ¥68", text("btn_recharge"))
        assertTrue(ui.find("iv_checkbox_alipay")!!.isSelected)
        ui.tap("季度会员")
        assertEquals("确认协议并支付 ¥25", text("btn_recharge"))
        ui.tap("微信支付")
        assertTrue(ui.find("iv_checkbox_wxpay")!!.isSelected)
        ui.tap("支付宝支付")

        // The agreement starts checked, so this tap unchecks it and the payment is refused without
        // an order.
        ui.tap("同意协议")
        assertEquals(0, ordersAfter { ui.tap("btn_recharge") })
        assertEquals("请先同意服务协议", toast())

        ui.tap("同意协议")
        // With the agreement checked, one unpaid order is made and the retention dialog shows.
        assertEquals(1, ordersAfter { ui.tap("btn_recharge") })
        assertEquals("开通会员，全站短剧免费看", text("tv_content"))
        assertEquals(0, user().memberLevel)

        // Continuing places a second order and closes the dialog; it is not offered again.
        ui.tap("继续支付")
        TestServer.until { user().vipOrders.size == 2 }
        ui.settle()
        assertNull(ui.find("btn_continue"))

        ui.tap("查看更多详情")
        assertTrue(ui.activity is WebViewActivityNew)
        // The details page is opened with action_type 0.
        assertEquals("${server.url}/h5/vip?from=app&action_type=0", ui.activity.intent.getStringExtra("Url"))
    }

    @Test
    fun offerDialogCountsDownToMidnight() {
        val activity = ui.launch(MainActivity::class.java)
        XPopup.Builder(activity).asCustom(VipRechargeDialog2(activity, actionType = 2)).show()
        TestServer.until { text("tv_time_h").isNotEmpty() }
        // The shown hours are this difference in whole hours, two digits: 5.5 hours, 19,800,000
        // ms, shows 05.
        val left = ClockUtil.now() - System.currentTimeMillis()
        assertEquals(String.format("%02d", left / 3_600_000), text("tv_time_h"))
        assertEquals("限时特惠 仅需¥68", text("tv_subtitle"))
        assertTrue(ui.find("btn_recharge") != null)
    }

    @Test
    fun paidOrderSetByTheTestMakesTheCardShowTheMember() {
        openMine()
        // Makes the next payment succeed.
        PayTask.paid = true
        ui.tap("开通会员")
        TestServer.until { ui.find("至尊会员") != null }
        ui.tap("btn_recharge")
        TestServer.until { text("memberLevelName") == "至尊会员" }
        assertEquals("会员已开通", toast())
        assertNull(ui.find("btn_recharge"))
        // The expiry is shown as a day in yyyy-MM-dd.
        val until = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(user().memberUntil))
        assertEquals("有效期至$until", text("memberTitle"))
        assertEquals("查看权益", text("memberButton"))
        assertEquals(View.GONE, ui.activity.findViewById<View>(R.id.memberIcon).visibility)
        assertEquals(1, user().memberLevel)
    }

    @Test
    fun expiredMembershipShowsRenewal() {
        openMine()
        // Level 2 with an expiry one second in the past must show the quarterly name as expired
        // with a renewal button.
        user().memberLevel = 2
        user().memberUntil = System.currentTimeMillis() - 1000
        refresh { text("memberLevelName") == "季度会员" }
        assertEquals("已过期", text("memberTitle"))
        assertEquals("立即续费", text("memberButton"))
    }

    @Test
    fun webPageOpensPaysUnpaidGoesBackAndCloses() {
        openMine()
        ui.tap("会员中心")
        assertTrue(ui.activity is WebViewActivityNew)
        assertEquals("会员中心", text("title"))
        // The page's script call starts a payment of 25; it is unpaid, so one order and the
        // retention dialog follow.
        assertEquals(1, ordersAfter { ui.js("startPay=25,2,2,") })
        assertEquals("开通会员，全站短剧免费看", text("tv_content"))
        // Giving up leaves the user without membership.
        ui.tap("残忍放弃")
        assertEquals(0, user().memberLevel)
        ui.tap("closeIv")
        assertTrue(ui.activity is MainActivity)

        ui.tap("会员中心")
        // The page's close call finishes the web activity.
        ui.js("close")
        assertTrue(ui.activity is MainActivity)
    }

    @Test
    fun twoQuickTapsOnWebBackActOnce() {
        openMine()
        ui.tap("隐私政策")
        val web = UiDriver.all(ui.activity.window.decorView).filterIsInstance<WebView>().single()
        // Two history entries give the page something to go back to.
        shadowOf(web).pushEntryToHistory("${server.url}/h5/privacy")
        shadowOf(web).pushEntryToHistory("${server.url}/h5/privacy#2")
        // Two clicks before the looper runs must go back once and leave the activity open.
        ui.find("btn_back")!!.performClick()
        ui.find("btn_back")!!.performClick()
        ui.settle()
        assertTrue(ui.activity is WebViewActivityNew)
        assertFalse(ui.activity.isFinishing)
        assertEquals(1, shadowOf(web).goBackInvocations)
    }
}
