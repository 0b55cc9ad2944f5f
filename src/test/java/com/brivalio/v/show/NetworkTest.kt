package com.brivalio.v.show

import com.garrilix.common.bean.HeadUserInfoBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.junit.After
import org.junit.Assert.assertEquals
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
}
