/* Stand-in for the NetEase YiDun one-click phone verification SDK (com.netease.nis.quicklogin), a carrier service that
   is not served here: prefetchMobileNumber gives this device's masked number; onePass gives a fresh token and its
   access code, the hex of the token's String.hashCode(), which the app's server checks (with the setting
   quicklogin.fail=true a code that does not match: the carrier could not confirm this number). */
package com.netease.nis.quicklogin

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class QuickLogin private constructor() {
    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) = post {
        listener.onGetMobileNumberSuccess(token(), "138****0000")
    }

    fun onePass(listener: QuickLoginTokenListener) = post {
        val token = token()
        listener.onGetTokenSuccess(token, Integer.toHexString(token.hashCode() + if (java.lang.Boolean.getBoolean("quicklogin.fail")) 1 else 0))
    }

    private fun token() = "yd" + UUID.randomUUID().toString().replace("-", "")

    private fun post(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    companion object {
        private val instance = QuickLogin()

        @JvmStatic
        fun getInstance(context: Context, businessId: String) = instance
    }
}

abstract class QuickLoginPreMobileListener {
    abstract fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String)
}

abstract class QuickLoginTokenListener {
    abstract fun onGetTokenSuccess(YDToken: String, accessCode: String)
}
