package com.brivalio.v.show

import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

/** The Alipay login page, for users the server sends there (an RTA user: the new-user red packet goes to Alipay). */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    @Test
    fun alipayLoginNeedsTheAgreementThenSignsInPaysOutAndGoesToMain() {
        val ui = UiDriver()
        ui.launch(MainActivity::class.java)
        TestServer.until { ui.settle(); ui.activity is LoginActivity }
        ui.tap("支付宝登录")
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        ui.tap("cbProtocol")
        ui.pass(1000)
        ui.tap("支付宝登录")
        TestServer.until { ui.settle(); ui.activity is MainActivity }
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast())
        val user = TestServer.server.users[UserManager.getInstance().getToken()]!!
        assertTrue(user.bindZfb && user.rtaPaid)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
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
