/*
 * Wraps the quick-login SDK for phone verification. prefetch asks it for this device's number and
 * logs the number on success. requestAuthToken runs onePass and passes the token and access code
 * on. Each call fetches the SDK instance for the app and BUSINESS_ID.
 */
package com.common.withdraw.util

import com.garrilix.common.app.AppState
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.QuickLoginTokenListener
import unnamed.AppLog

/** The one-click phone verification: prefetch readies this phone's number, requestAuthToken gets its token. */
class YiDunAuthUtil private constructor() {

    abstract class AuthCallback {
        abstract fun onAuthPassed()
    }

    private fun quickLogin() = QuickLogin.getInstance(AppState.instance, BUSINESS_ID)

    fun prefetch() = quickLogin().prefetchMobileNumber(object : QuickLoginPreMobileListener() {
        override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) = AppLog.d(TAG, "prefetched $mobileNumber")
    })

    fun requestAuthToken(onToken: (token: String, accessCode: String) -> Unit) =
        quickLogin().onePass(object : QuickLoginTokenListener() {
            // onToken runs only from the success callback.
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) = onToken(YDToken, accessCode)
        })

    companion object {
        private const val TAG = "YiDunAuthUtil"
        private const val BUSINESS_ID = "withdraw"
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
