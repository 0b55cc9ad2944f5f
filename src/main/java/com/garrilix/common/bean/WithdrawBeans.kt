package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/** The wallet: balance, amounts, the experience still needed for the next level, the recent gain. */
class WithdrawPageBean(
    val userMoney: String? = null,
    val moneyList: MutableList<MoneyBean>? = null,
    val userExp: Int = 0,
    val upgradeExp: Int = 0,
    val actTips: String? = null,
    val withdrawDetailUrl: String? = null,
    val moneyDetailUrl: String? = null,
    val redAndExp: WithdrawRedAndExpBean? = null,
)

/** A wallet amount: status 1 is used up; txTipsVal levels (txTipsType 2) or experience (3) are missing; tixian is its request. */
class MoneyBean(
    val money: String? = null,
    val status: Int? = null,
    val isAllMoney: Boolean? = null,
    val txTipsVal: Int? = null,
    val txTipsType: Int? = null,
    val tixian: Any? = null,
    var isSelect: Boolean = false,
)

class WithdrawRedAndExpBean(val money: String? = null, val exp: String? = null)

/** A withdrawal the server took: big ones are paid after review. */
class WithdrawResult(
    val money: String = "",
    @SerializedName("pay_type") val payType: Int = 0,
    @SerializedName("is_big") val isIs_big: Boolean = false,
    val withdraw_tips2: String = "",
    val detx_btn_text: String? = null,
    val waiter_url: String = "",
    val today_left_times: Int = 0,
)

/** The server's answer to a phone verification. */
class YIDunAuthBean {
    class Result(val result: Boolean? = null)
}
