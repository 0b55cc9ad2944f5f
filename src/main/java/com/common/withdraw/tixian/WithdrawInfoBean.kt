package com.common.withdraw.tixian

/** The withdraw request of a wallet amount; pay_type 0 asks the user for the account. */
class WithdrawInfoBean(
    val id: String = "",
    val money: String = "",
    var pay_type: Int = 0,
    private val is_big: Int = 0,
    val bigVerifyContent: String? = null,
) {
    fun isBig() = is_big == 1
}
