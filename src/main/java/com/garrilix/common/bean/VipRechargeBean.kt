package com.garrilix.common.bean

/** The recharge dialog's plans, default pay method (1 WeChat) and notices. */
data class VipRechargeBean(
    val pay_default_select: Int? = null,
    val subTitle: String? = null,
    val dataList: List<Member>? = null,
    val lunBo: List<LunBoData>? = null
) {
    /** A plan: memberType is the member level it buys. */
    data class Member(
        val memberType: String? = null,
        val title: String? = null,
        val disPrice: String? = null,
        val price: String? = null,
        val desc: String? = null,
        val vipSelect: Boolean? = null
    )
}

data class LunBoData(val avatar: String? = null, val desc: String? = null)

/** A membership order: what the pay channel gets to take the payment. */
data class VipOrderBean(val order_no: String = "", val pay_info: String = "")
