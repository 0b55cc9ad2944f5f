/* Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), a sign-in service that is not served here: authV2 answers
   as Alipay does once its user agrees, for this device's one Alipay account, with auth_code = hex of the auth string's
   String.hashCode(). An empty auth string gets resultStatus 4001. */
package com.alipay.sdk.app

import android.app.Activity

class AuthTask(activity: Activity) {
    fun authV2(authInfo: String?, isShowLoading: Boolean): Map<String, String> {
        if (authInfo.isNullOrEmpty()) return mapOf("resultStatus" to "4001", "result" to "", "memo" to "参数错误")
        val code = Integer.toHexString(authInfo.hashCode())
        return mapOf(
            "resultStatus" to "9000", "memo" to "",
            "result" to "success=true&result_code=200&auth_code=$code&user_id=$USER_ID&alipay_open_id=open_$USER_ID"
        )
    }

    companion object {
        const val USER_ID = "2088000000000001"
    }
}
