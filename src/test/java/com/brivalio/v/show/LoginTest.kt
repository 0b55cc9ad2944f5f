/*
 * Drives the login flows end to end against TestServer. The flows are the new-user WeChat login
 * dialog on the main screen, the Alipay login requested by a web page through its bridge, and the
 * Alipay login page for RTA users. UiDriver taps views by id or text and lets time pass.
 * TestServer.until is given a step-and-check block that settles the UI and tests either the screen
 * or the server's records. Server users are looked up by the token the app stored, which ties each
 * assertion about the screen to what the server recorded. LoginPageTest sets server.rta for its
 * own server and clears it afterwards.
 */
package com.brivalio.v.show

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.dialog.LoginDialog
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.brivalio.v.show.web.WebViewWithdrawActivity
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.WxBindSource
import com.garrilix.common.webview.WebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PrefsStore
import unnamed.UserManager

/** The login dialog: WeChat login for the new-user red packet. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest : ServerTest() {
    /**
     * This is a getter, so each use reads the server that is running now.
     */
    private val server get() = TestServer.server

    /** The theater tab's start flow shows it to a new user once the app has the config. */
    private fun loginDialog(): UiDriver {
        val ui = UiDriver()
        PrefsStore.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true) // no new-user drama after the login
        ui.launch(MainActivity::class.java)
        // The dialog appears only after the app has loaded its config, so the UI keeps settling
        // until tvLogin exists.
        TestServer.until { ui.settle(); ui.find("tvLogin") != null }
        return ui
    }

    private fun tickAndLogin(ui: UiDriver) {
        ui.tap("agreeCheckBox")
        ui.pass(1000)
        ui.tap("tvLogin")
    }

    @Test
    fun needsTheAgreementOpensItsPagesThenLogsInWithWechat() {
        val ui = loginDialog()
        ui.tap("tvLogin")
        // With the agreement unticked, a login tap only shows this toast.
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        val agreement = ui.find("agreementText") as TextView
        (agreement.text as Spanned).getSpans(0, agreement.length(), ClickableSpan::class.java).last().onClick(agreement)
        ui.settle()
        assertTrue(ui.activity is WebViewActivity)
        assertEquals("隐私政策", ui.activity.intent.getStringExtra("Title"))
        ui.back()
        tickAndLogin(ui)
        ui.wechat("wx-ok")
        TestServer.until { ui.settle(); ShadowToast.showedToast("微信登录成功") }
        // The dialog closes once the WeChat login succeeds.
        assertNull(ui.find("tvLogin"))
        val name = server.users[UserManager.getInstance().getToken()]!!.nickname
        // The server gave the new WeChat user a generated nickname, which must later show on the
        // Mine tab.
        assertTrue(name.startsWith("微信用户"))
        ui.tap("我的")
        TestServer.until { ui.pass(100); ui.screenText().contains(name) } // time passes: the interstitial after the login runs out
    }

    /** The dialog's bind asks for the new-user red packet: paid once and flown into the level bar; a second login pays nothing. */
    @Test
    fun wechatLoginPaysTheNewUserRedPacketOnce() {
        val ui = loginDialog()
        tickAndLogin(ui)
        ui.wechat("wx-red")
        // The balance shows 0.30元 and the server holds 30, so redPaper is kept in hundredths of a
        // yuan.
        TestServer.until { ui.settle(); (ui.find("withDrawMoney") as TextView).text == "0.30元" }
        val user = server.users[UserManager.getInstance().getToken()]!!
        assertEquals(30, user.redPaper)
        // A second dialog on the same account runs the bind again.
        ui.show(ui.activity, LoginDialog(ui.activity, StartFlowViewModel()) {})
        tickAndLogin(ui)
        ui.wechat("wx-red-again")
        // The wait lasts until the second bindWechat call reaches the server, then 3 s pass so a
        // late payout would still be counted. redPaper must still be 30.
        TestServer.until { ui.settle(); server.log.count { it.startsWith("/api/bindWechat") } == 2 }
        ui.pass(3000)
        assertEquals(30, user.redPaper)
    }

    @Test
    fun aRefusedTokenCallShowsTheFailureToast() {
        val ui = loginDialog()
        // the code was already exchanged once, so WeChat refuses it
        OkHttpClient().newCall(Request.Builder().url(server.url + "/sns/oauth2/access_token?code=wx-used").build()).execute().close()
        // Because the code was already used, the token exchange fails.
        tickAndLogin(ui)
        ui.wechat("wx-used")
        TestServer.until { ui.settle(); ShadowToast.showedToast("微信登录失败") }
        // The dialog also closes after a failed login.
        assertNull(ui.find("tvLogin"))
    }

    @Test
    fun anEmptyCodeOrAnotherScreensCodeIsIgnoredAndCloseCloses() {
        val ui = loginDialog()
        tickAndLogin(ui)
        // Neither an empty code nor a code tagged WITHDRAW may start a token exchange, so the
        // server log holds no /sns/ call and the dialog stays open.
        ui.wechat("")
        EventBus.getDefault().post(BindWxEvent("wx-other", WxBindSource.WITHDRAW.toString()))
        ui.pass(500)
        assertTrue(server.log.none { it.startsWith("/sns/") })
        assertTrue(ui.find("tvLogin") != null)
        ui.tap("ivClose")
        // The close button dismisses the dialog.
        assertNull(ui.find("tvLogin"))

        // closed by back, a dialog takes no more codes
        ui.pass(3500)
        ui.show(ui.activity, LoginDialog(ui.activity, StartFlowViewModel()) {})
        ui.back()
        assertNull(ui.find("tvLogin"))
        // This code carries the dialog's own source tag, yet it must not reach the server after
        // the dialog was dismissed by back.
        EventBus.getDefault().post(BindWxEvent("wx-late", WxBindSource.LOGIN_DIALOG.toString()))
        ui.pass(500)
        assertTrue(server.log.none { it.startsWith("/sns/") })
    }
}

/** The web login page's bridge: the page's zfbLogin signs in with Alipay and gets the result in its loginResult. */
@RunWith(RobolectricTestRunner::class)
class LoginBridgeTest : ServerTest() {
    @Test
    fun zfbLoginBindsAlipayAndAnswersThePage() {
        val ui = UiDriver()
        ui.launch(MainActivity::class.java)
        // The bridge needs a logged-in user, so the test first waits for the anonymous login.
        TestServer.until { UserManager.getInstance().isLogin() }
        WebViewWithdrawActivity.start(ui.activity, TestServer.server.url + "/h5/withdraw", "提现", false)
        ui.settle()
        // Calls the page's zfbLogin through the JavaScript bridge.
        ui.js("zfbLogin")
        // The web view is the first child of fl_web_view_layout.
        val web = ui.activity.findViewById<ViewGroup>(com.garrilix.common.R.id.fl_web_view_layout).getChildAt(0) as WebView
        // The app answers by loading a javascript:loginResult(...) URL into the web view, so the
        // last loaded URL carries the result text.
        TestServer.until { shadowOf(web).lastLoadedUrl.startsWith("javascript:loginResult(") }
        assertTrue(shadowOf(web).lastLoadedUrl.contains("支付宝登录成功"))
        assertTrue(TestServer.server.users[UserManager.getInstance().getToken()]!!.bindZfb)
    }
}

/** The Alipay login page, for users the server sends there (an RTA user: the new-user red packet goes to Alipay). */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    @Test
    fun alipayLoginNeedsTheAgreementThenSignsInPaysOutAndGoesToMain() {
        val ui = UiDriver()
        PrefsStore.putBoolean("KEY_IS_AUTO_SKIPPED_DRAMA", true)
        ui.launch(MainActivity::class.java)
        // With the server in RTA mode, the launch ends on LoginActivity instead of the theater's
        // login dialog.
        TestServer.until { ui.settle(); ui.activity is LoginActivity }
        ui.tap("支付宝登录")
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        ui.tap("cbProtocol")
        ui.pass(1000)
        ui.tap("支付宝登录")
        TestServer.until { ui.pass(100); ui.activity is MainActivity }
        // Exactly one window holds the main pager, so the return to main did not stack a second
        // MainActivity.
        assertEquals(1, ui.windows().count { it.findViewById<View>(R.id.mainViewPager) != null })
        assertTrue(ShadowToast.showedToast("支付宝成功打款0.30元"))
        val user = TestServer.server.users[UserManager.getInstance().getToken()]!!
        // The server recorded both the Alipay binding and the RTA payout for this user.
        assertTrue(user.bindZfb && user.rtaPaid)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The property is set before this class's server starts and cleared after it stops, so
            // RTA mode stays within this class.
            System.setProperty("server.rta", "true")
            TestServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("server.rta")
            TestServer.server.stop()
        }
    }
}
