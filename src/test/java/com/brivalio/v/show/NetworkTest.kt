/*
 * Checks the app's network layer against the local server: login at start, the user-info request's
 * success and error callbacks (expired token and stopped server), ad eCPM reports and logout on an
 * unknown token, WeChat code exchange and bind, usage time reported in whole seconds, and the
 * version check. Each request is started from the test and awaited by polling until its callback
 * or server-side effect appears.
 */
package com.brivalio.v.show

import com.brivalio.v.show.ui.activity.MainActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.statistics.Statistics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AdReportModel
import unnamed.UserManager
import unnamed.WechatBindPresenter
import unnamed.WechatBindView

@RunWith(RobolectricTestRunner::class)
class NetworkTest : ServerTest() {
    private val server get() = TestServer.server

    private fun user() = server.users[UserManager.getInstance().getToken()]!!

    private fun loggedIn() = TestServer.until { UserManager.getInstance().isLogin() }

    /**
     * The success callback fills the first half, the fail callback the second; the poll ends on
     * either.
     */
    private fun userInfo(): Pair<HeadUserInfoBean?, RequestError?> {
        var result: Pair<HeadUserInfoBean?, RequestError?>? = null
        RequestManager().mainUserInfo(RequestManagerFailKT({ result = it to null }, { result = null to it }))
        TestServer.until { result != null }
        return result!!
    }

    @Test
    fun startLogsInAndFailuresReachTheFailCallback() {
        loggedIn()
        assertEquals("1", userInfo().first!!.user_level)

        server.users.clear()
        // With no users the server answers with code 11007.
        assertEquals(RequestError(11007, "登录已失效，请重新登录").toString(), userInfo().second.toString())

        server.stop()
        try {
            // With the server down the error code is -1; a fresh server is started so later tests
            // have one.
            assertEquals(-1, userInfo().second!!.code)
        } finally {
            TestServer.start()
        }
    }

    @Test
    fun adReportsReachTheServerAndAnUnknownTokenLogsOut() {
        loggedIn()
        AdReportModel().reportAdEcpm(MediationAdEcpmInfo("ks", "", "slot1", "35.5", "r1"), "激励视频", "unlock", "r1")
        // The source ks is recorded as 快手 with its eCPM.
        TestServer.until { "快手 激励视频 ecpm=35.5" in user().adReports }

        server.users.clear()
        AdReportModel().reportAdEcpm(MediationAdEcpmInfo("pangle", "", "slot2", "12", "r2"), "激励视频", "unlock", "r2")
        // A report with a token the server no longer knows logs the app out.
        TestServer.until { !UserManager.getInstance().isLogin() }
    }

    @Test
    fun wechatCodeGetsTheUsersInfoAndBindsIt() {
        val ui = UiDriver()
        ui.launch(MainActivity::class.java)
        loggedIn()
        var bound: WechatBean? = null
        WechatBindPresenter(ui.activity, object : WechatBindView {
            override fun onBindSuccess(wechatBean: WechatBean) { bound = wechatBean }
            // Any error fails the test at once.
            override fun showError(msg: String) = throw AssertionError(msg)
        }).requestAccessToken("code1", "0")
        TestServer.until { bound != null }
        assertEquals(bound!!.openid, user().wxOpenId)
        assertEquals(bound!!.nickname, user().nickname)
    }

    @Test
    fun timeGearReachesTheServerInWholeSeconds() {
        loggedIn()
        // Statistics is one per process and counts the activities of earlier tests, so the gear is
        // raised here as its timer or a move to the background raises it.
        Statistics.getInstance().listeners.forEach { it.onTimeGear(2500, Statistics.getInstance()) }
        // 2500 ms reaches the server as 2 s.
        TestServer.until { "2s" in user().usage }
    }

    @Test
    fun newerVersionOnTheServerIsOfferedAndTheSameIsNot() {
        fun start(): UiDriver {
            // Cleared so the wait sees this launch's version check.
            server.log.clear()
            val ui = UiDriver()
            ui.launch(MainActivity::class.java)
            TestServer.until { server.log.any { it.startsWith("/api/checkVersion") } }
            ui.pass(300)
            return ui
        }
        assertNull(start().find("立即更新"))
        server.version = "1.0.1"
        assertNotNull(start().find("发现新版本 1.0.1"))
        // Put back for later tests in the class.
        server.version = "1.0.0"
    }
}
