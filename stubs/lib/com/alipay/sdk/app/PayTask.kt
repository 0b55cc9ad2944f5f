/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that is not served here: payV2 answers
   as Alipay does when its user cancels the payment (resultStatus 6001). Only a test's own call may set paid; then the
   order is paid (9000) and result names its out_trade_no and total_amount. */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> {
        if (orderInfo.isNullOrEmpty()) return mapOf("resultStatus" to "4000", "result" to "", "memo" to "订单参数错误")
        if (!paid) return mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")
        val order = orderInfo.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        return mapOf("resultStatus" to "9000", "memo" to "",
            "result" to "out_trade_no=${order["out_trade_no"]}&total_amount=${order["total_amount"]}&trade_status=TRADE_SUCCESS")
    }

    companion object {
        /** Set by tests only. */
        @JvmStatic
        var paid = false
    }
}
