package com.brivalio.v.show

import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val server = TestServer.start()

    @After
    fun stop() = server.stop()

    private fun userInfo(): Pair<HeadUserInfoBean?, RequestError?> {
        var result: Pair<HeadUserInfoBean?, RequestError?>? = null
        RequestManager().mainUserInfo(RequestManagerFailKT({ result = it to null }, { result = null to it }))
        TestServer.until { result != null }
        return result!!
    }

    @Test
    fun loginThenUserInfoAndFailuresReachTheFailCallback() {
        var logged = false
        UserManager.getInstance().ensureLogin { logged = true }
        TestServer.until { logged }
        assertEquals("1", userInfo().first!!.user_level)

        server.users.clear()
        assertEquals(RequestError(11007, "登录已失效，请重新登录").toString(), userInfo().second.toString())

        server.stop()
        assertEquals(-1, userInfo().second!!.code)
    }

    @Test
    fun newerVersionOnTheServerIsOfferedAndTheSameIsNot() {
        fun start(): UiDriver {
            val ui = UiDriver()
            ui.launch(MainActivity::class.java)
            TestServer.until { server.log.count { it.startsWith("/api/checkVersion") } > 0 }
            ui.pass(300)
            server.log.clear()
            return ui
        }
        assertNull(start().find("立即更新"))
        server.version = "1.0.1"
        assertNotNull(start().find("发现新版本 1.0.1"))
    }
}
