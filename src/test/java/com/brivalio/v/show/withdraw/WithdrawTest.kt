package com.brivalio.v.show.withdraw

import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.fragment.WithdrawFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.User
import unnamed.UserManager

/** The withdraw screens, driven as a user would, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-hdpi")
class WithdrawTest {
    private val ui = UiDriver()

    private fun user(): User = TestServer.server.users[UserManager.getInstance().getToken()]!!

    private fun start(setup: User.() -> Unit): MainActivity {
        val activity = ui.launch(MainActivity::class.java)
        TestServer.until { UserManager.getInstance().isLogin() }
        user().setup()
        return activity
    }

    private fun await(key: String) = TestServer.until { ui.settle(); ui.find(key) != null }

    private fun text(id: String) = (ui.find(id) as android.widget.TextView).text.toString()

    private fun openWallet(activity: MainActivity) {
        WithdrawFragment.newInstance().show2(activity.supportFragmentManager)
        await("0.3元")
    }

    @Test
    fun walletRefusesOverTheBalanceThenBindsAlipayAndPays() {
        val activity = start { redPaper = 50 }
        openWallet(activity)
        assertEquals("0.50", text("userMoney"))
        ui.screenshot(java.io.File("target/screens/w1.png"))
        ui.tap("1.0元")
        ui.tap("立即提现")
        assertEquals("还差0.50元", text("contentTv"))
        ui.screenshot(java.io.File("target/screens/w2.png"))
        ui.tap("closeIv")

        ui.tap("0.3元")
        ui.pass(600)
        ui.tap("立即提现")
        ui.screenshot(java.io.File("target/screens/w3.png"))
        ui.tap("确定")
        await("支付宝打款失败")
        ui.screenshot(java.io.File("target/screens/w4.png"))
        ui.tap("去绑定")
        await("你已获得打款")
        ui.pass(1200)
        ui.screenshot(java.io.File("target/screens/w5.png"))
        assertEquals(20, user().redPaper)
        assertEquals(listOf("w1 0.30元 支付宝"), user().withdrawals)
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
