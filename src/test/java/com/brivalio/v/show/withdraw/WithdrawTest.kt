/*
 * Drives the wallet, 元宝 and 红包 withdraw screens by taps against TestServer. It then checks the
 * server's stored user: balances, bindings, and a withdrawals list of id, amount and pay type.
 * start() waits for sign-in, applies the setup to the server user and only then launches
 * MainActivity, so the pages load the set-up state. The wallet opens as a WithdrawFragment; the
 * other pages open through RouteHelper routes. Before each test, state that outlives a test is
 * reset, and after it the driver closes its screens.
 */
package com.brivalio.v.show.withdraw

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.WithdrawFragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.RouteHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.User
import server.WithdrawRoutes
import com.garrilix.common.bean.MoneyBean
import java.time.LocalDate
import unnamed.ActionGate
import unnamed.PrefsStore
import unnamed.Router
import unnamed.UserManager

/** The withdraw screens, driven as a user would, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest : ServerTest() {
    private val ui = UiDriver()

    /** The app-wide state lives as long as the process, which the tests share. */
    @Before
    fun unbind() {
        // Empties ActionGate's private last map, drops WithdrawFragment's static instance and
        // unsets both binding states, so nothing set by an earlier test carries over.
        ActionGate::class.java.getDeclaredField("last").apply { isAccessible = true }.let { (it.get(ActionGate) as HashMap<*, *>).clear() }
        WithdrawFragment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        appViewModel.alipayBound.value = null
        appViewModel.wechatBound.value = null
    }

    /** A test's screens end with it, so that they don't answer the next test's app-wide events. */
    @After
    fun close() = ui.close()

    /**
     * The server's record for the signed-in token; !! fails the test if there is none.
     */
    private fun user(): User = TestServer.server.users[UserManager.getInstance().getToken()]!!

    /** The app signs in as it starts; the user is set up before the main screen's pages load its state. */
    private fun start(setup: User.() -> Unit): MainActivity {
        TestServer.until { UserManager.getInstance().isLogin() }
        user().setup()
        return ui.launch(MainActivity::class.java)
    }

    /**
     * Settles the UI on each round. A timeout here carries no screen text.
     */
    private fun await(key: String) = TestServer.until { ui.settle(); ui.find(key) != null }

    private fun text(id: String) = (ui.find(id) as TextView).text.toString()

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Shows the wallet over the main activity and waits until 0.3元 is listed.
     */
    private fun openWallet(activity: MainActivity) {
        WithdrawFragment.newInstance().showInstance(activity.supportFragmentManager)
        await("0.3元")
    }

    /** Opens an in-app route, as a Mine menu entry does. */
    private fun route(path: String, first: String) {
        RouteHelper.handleUrl(path)
        ui.settle()
        await(first)
    }

    @Test
    fun walletRefusesOverTheBalanceThenBindsAlipayAndPays() {
        val activity = start { redPaper = 50 }
        openWallet(activity)
        // 50 redPaper shows as 0.50, so 100 units make one yuan.
        assertEquals("0.50", text("userMoney"))
        ui.tap("1.0元")
        ui.tap("立即提现")
        // 1.0元 against a 0.50 balance is 0.50 short, and the popup says so.
        assertEquals("还差0.50元", text("contentTv"))
        ui.tap("closeIv")

        ui.tap("0.3元")
        ui.pass(600)
        ui.tap("立即提现")
        ui.tap("确定")
        // Unbound, the payment fails first. 去绑定 then binds Alipay and pays.
        await("支付宝打款失败")
        ui.tap("去绑定")
        await("你已获得打款")
        ui.pass(1200)
        val amount = ui.find("layAmountTv") as android.view.ViewGroup
        // The amount is drawn one character per TextView, so joining them reads 0.30.
        assertEquals("0.30", (0 until amount.childCount).joinToString("") { (amount.getChildAt(it) as TextView).text })
        // 50 − 30 = 20: the 0.30元 payment took 30 units.
        assertEquals(20, user().redPaper)
        assertEquals(listOf("w1 0.30元 支付宝"), user().withdrawals)
    }

    /** The failure dialog's 去赚钱 passes the ad transition, then opens the login page (startLogin). */
    /** A tap on an amount already withdrawn moves no pick: the withdrawal is of the amount still picked. */
    @Test
    fun walletIgnoresATapOnADoneAmount() {
        // w1 is marked done today, so the tap on 0.3元 moves no pick, and the pick that stays pays
        // w2 at 1.00.
        val activity = start { redPaper = 500; bindZfb = true; WithdrawRoutes.account(this).done.add(Triple("w1", 0, LocalDate.now())) }
        openWallet(activity)
        ui.tap("0.3元")
        ui.tap("立即提现")
        ui.tap("确定")
        await("你已获得打款")
        assertEquals(listOf("w2 1.00元 支付宝"), user().withdrawals)
    }

    /** A page with no amounts withdraws nothing; a reload with fewer amounts than the pick's place picks the first. */
    @Test
    fun walletCopesWithAnEmptyOrShorterList() {
        val activity = start { redPaper = 500; bindZfb = true }
        // Keeps the server's own wallet answer but cuts moneyList down to its first n entries.
        fun shorten(answer: Any?, n: Int) = (answer as Map<*, *>) + ("moneyList" to (answer["moneyList"] as List<*>).take(n))
        TestServer.rerouted("/api/walletInfo", { r, own -> shorten(own(r), 0) }) {
            WithdrawFragment.newInstance().showInstance(activity.supportFragmentManager)
            TestServer.until { ui.settle(); text("userMoney") == "5.00" }
            // With no amounts listed, 立即提现 withdraws nothing, and closeIv closes what it showed.
            ui.tap("立即提现")
            ui.tap("closeIv")
        }
        openWallet(activity)
        val list = (ui.find("recycler") as RecyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        ui.tap("1.0元")
        ui.pass(600)
        // 1.0元 sits in second place. The reload brings a one-entry list, so the first entry, 0.3,
        // is picked, while the payment still goes out for the 1.00 picked before.
        TestServer.rerouted("/api/walletInfo", { r, own -> shorten(own(r), 1) }) {
            ui.tap("立即提现")
            ui.tap("确定")
            await("你已获得打款")
            TestServer.until { ui.settle(); list.data.size == 1 }
        }
        assertEquals(listOf("w2 1.00元 支付宝"), user().withdrawals)
        assertEquals(listOf("0.3"), list.data.map { it as MoneyBean }.filter { it.isSelect }.map { it.money })
    }

    @Test
    fun walletFailureDialogsButtonOpensTheLoginPage() {
        openWallet(start { redPaper = 50 })
        ui.tap("1.0元")
        ui.tap("立即提现")
        ui.tap("去赚钱")
        // One second after 去赚钱, the login page is on top.
        ui.pass(1000)
        assertTrue(ui.activity is LoginActivity)
    }

    @Test
    fun walletBindsWechatThroughTheWechatAppThenPays() {
        openWallet(start { redPaper = 50 })
        ui.tap("立即提现")
        // Switching to WeChat makes the payment fail until ui.wechat binds the account. It then
        // pays 0.30 by 微信.
        ui.tap("layPayTypeWechat")
        ui.tap("确定")
        await("微信打款失败")
        ui.tap("去绑定")
        ui.wechat("withdraw_bind")
        await("你已获得打款")
        assertEquals(true, user().bindWx)
        assertEquals(listOf("w1 0.30元 微信"), user().withdrawals)
    }

    @Test
    fun bigWalletAmountIsVerifiedFirstAndPaidAfterReview() {
        val activity = start { redPaper = 1500; bindZfb = true }
        openWallet(activity)
        ui.tap("10.0元")
        ui.tap("立即提现")
        ui.tap("确定")
        await("为了您的资金安全，大额提现需先完成本机号码验证")
        // 10.0元 needs the phone check, and nothing is taken before it passes. After it, 1000 units
        // go into review: 1500 → 500.
        assertEquals(1500, user().redPaper)
        ui.tap("一键认证")
        await("打款审核中")
        assertEquals(500, user().redPaper)
    }

    @Test
    fun redPaperVideoTaskCountsUpThenTheCaptchaPasses() {
        start { gold = 15000; bindZfb = true }
        PrefsStore.putBoolean("IS_SUCCESS_ALIPAY", true)
        ui.tap("福利")
        // the page's own 1.0元 (the home tab's dialogs show amounts too)
        (ui.find("rvRedPaper") as androidx.recyclerview.widget.RecyclerView).getChildAt(1).performClick()
        ui.tap("去提现")
        assertEquals("0", text("tvStartNum"))
        // Each video watched counts tvStartNum up. The third finishes the task, hides the counter
        // and shows the toast.
        for (watched in 1..3) {
            ui.tap("ivToVideo")
            ui.tap("关闭")
            if (watched < 3) assertEquals("$watched", text("tvStartNum"))
        }
        assertNull(ui.find("tvStartNum"))
        assertEquals("任务已完成，可以去提现啦", toast())
        ui.tap("去提现")
        await("你已获得打款")
        assertEquals(listOf("g2 1.00元 支付宝"), user().withdrawals)
    }

    @Test
    fun yuanbaoPageRefusesBindsFailsABadCaptchaThenPaysOnceADay() {
        start { yuanbao = 800 }
        route(Router.YUANBAO, "0.3元")
        ui.tap("1.0元")
        ui.tap("立即提现")
        // 800 yuanbao cannot cover 1.0元. 0.3元 is allowed, and its first tap binds Alipay.
        assertEquals("元宝不足", toast())

        ui.tap("0.3元")
        ui.tap("立即提现")
        TestServer.until { ui.settle(); toast() == "绑定成功" }
        assertEquals(true, user().bindZfb)

        val page = (ui.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GoldCoinFragment>().single()
        // A wrong captcha token sent through the page's view model gives 验证失败.
        page.mViewModel.checkCaptcha("validate_0", "yb_captcha")
        TestServer.until { ui.settle(); toast() == "验证失败" }

        ui.tap("立即提现")
        await("你已获得打款")
        // 800 − 300 = 500. A second payment the same day is refused.
        assertEquals(500, user().yuanbao)
        ui.tap("开心收下")
        ui.tap("立即提现")
        assertEquals("今日付款次数超过限制，请明日再来！", toast())
    }

    /** A big yuanbao amount: the captcha, then the phone check once the phone permission is answered, then the payment. */
    @Test
    fun yuanbaoBigAmountChecksThePhoneOnceThePermissionIsAnswered() {
        // 6000 yuanbao; 5.0元 costs 5000, leaving 1000 once paid.
        start { yuanbao = 6000; bindZfb = true }
        PrefsStore.putBoolean("IS_SUCCESS_ALIPAY", true)
        route(Router.YUANBAO, "5.0元")
        ui.tap("5.0元")
        ui.tap("立即提现")
        ui.tap("一键认证")
        TestServer.until { ui.settle(); shadowOf(ui.activity).lastRequestedPermission != null }
        val request = shadowOf(ui.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // Even a denied READ_PHONE_STATE answer lets the flow go on to payment.
        ui.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        await("你已获得打款")
        assertEquals(1000, user().yuanbao)
    }

    @Test
    fun redPaperListBindsAlipayThenPays() {
        start { gold = 5000 }
        route(Router.RED_PAPER_LIST, "0.3元")
        assertEquals("红包余额(元)", text("titleTv"))
        // The first 去提现 only binds Alipay; the second pays g1 at 0.30.
        ui.tap("去提现")
        TestServer.until { ui.settle(); toast() == "绑定成功" }
        ui.tap("去提现")
        await("你已获得打款")
        assertEquals(listOf("g1 0.30元 支付宝"), user().withdrawals)
    }

    @Test
    fun redPaperListOverTheBalanceClosesOntoTheTabThatEarnsIt() {
        val main = start { gold = 5000 }
        val pager = main.findViewById<ViewPager2>(R.id.mainViewPager)
        ui.tap("我的")
        route(Router.RED_PAPER_LIST, "0.3元")
        // 1.0元 is over the balance. 立即赚钱 returns to MainActivity's tab 0, whose welfare list has
        // g2 picked, the 1.00 amount that was tapped.
        ui.tap("1.0元")
        ui.tap("立即赚钱")
        ui.settle()
        assertTrue(ui.activity is MainActivity)
        assertEquals(0, pager.currentItem)
        val welfare = main.supportFragmentManager.fragments.filterIsInstance<RedPaperFragment>().single()
        val list = welfare.requireView().findViewById<RecyclerView>(R.id.rvRedPaper).adapter as RedPaperAdapter
        assertEquals(listOf("g2"), list.data.filter { it.isSelect }.map { it.withdrawId })
    }
}
