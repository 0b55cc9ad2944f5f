/*
 * Calls YzRequestManager's withdraw and captcha requests directly, with no screen involved, and
 * checks the test server's answers and its stored user. withdraw() and captcha() turn the callback
 * API into blocking calls by polling until a callback has set a value. refusal() expects the error
 * branch and returns its message. The stored user's balance, bindings and withdrawals are changed
 * and read in place between calls.
 */
package com.brivalio.v.show.withdraw

import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.YzRequestManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager

/** The server's withdraw rules, as the app's client meets them. */
@RunWith(RobolectricTestRunner::class)
class WithdrawRulesTest : ServerTest() {
    private val request = YzRequestManager()

    private fun user() = TestServer.until { UserManager.getInstance().isLogin() }.let { TestServer.server.users[UserManager.getInstance().getToken()]!! }

    private fun withdraw(kind: String, id: String): Any {
        var answer: Any? = null
        // Success and failure both store into answer, so the caller tells them apart by type:
        // WithdrawResult or RequestError.
        request.withdraw(kind, id, "2", "", RequestManagerFailKT<WithdrawResult>({ answer = it }, { answer = it }))
        TestServer.until { answer != null }
        return answer!!
    }

    private fun captcha(validate: String, captchaId: String): Boolean {
        var result: Boolean? = null
        request.yiDunVerify(validate, captchaId, "tixian", RequestManagerFailKT<YiDunVerifyModel.Result>({ result = it!!.result }))
        TestServer.until { result != null }
        return result!!
    }

    private fun refusal(kind: String, id: String) = (withdraw(kind, id) as RequestError).errorMsg

    @Test
    fun overTheBalanceUnboundUnverifiedAndPastTheDaysCountAreRefused() {
        val u = user().apply { yuanbao = 1500 }
        // 1500 yuanbao falls short of the amount with id 3 but covers id 1. Id 1 costs 300 and
        // pays 0.30, leaving 1200.
        assertEquals("元宝不足", refusal("2", "3"))
        assertEquals("请先绑定支付宝", refusal("2", "1"))
        u.bindZfb = true
        // Checks apply in this order: balance first, then the binding, then the captcha.
        assertEquals("请先完成安全验证", refusal("2", "1"))

        // The server accepts a validate made from the captcha id's hash in hex; validate_0 fails
        // in the next test.
        assertEquals(true, captcha("validate_" + Integer.toHexString("yb_captcha".hashCode()), "yb_captcha"))
        assertEquals("0.30", (withdraw("2", "1") as WithdrawResult).money)
        assertEquals(1200, u.yuanbao)
        assertEquals(listOf("1 0.30元 支付宝"), u.withdrawals)

        // A second captcha pass does not lift the daily limit, and the balance stays at 1200.
        captcha("validate_" + Integer.toHexString("yb_captcha".hashCode()), "yb_captcha")
        assertEquals("今日付款次数超过限制，请明日再来！", refusal("2", "1"))
        assertEquals(1200, u.yuanbao)
    }

    @Test
    fun aWrongCaptchaTokenFailsAndPassesNothing() {
        user().apply { yuanbao = 1000; bindZfb = true }
        assertEquals(false, captcha("validate_0", "yb_captcha"))
        // A failed captcha leaves the withdrawal refused as unverified.
        assertEquals("请先完成安全验证", refusal("2", "1"))
    }
}
