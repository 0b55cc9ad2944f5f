package com.garrilix.common.bean

/**
 * A home reward: the circle red packet, the drama-video red packet, the ad red packet and the
 * yuanbao reward. An offer (not yet paid) has isGetRedId true with its red_id and adEcpm; a paid one
 * has the gold and yb added.
 */
class HomeCircleRedBean(
    val isGetRedId: Boolean = false, val red_id: String = "", val adEcpm: String = "", val gold: String = "0",
    val yb: String = "0", val vedio_type: Int = 0, val ad_type_control: Int = 0, val click_200orclose: Int = 0
)

/** The new-user red packet's gold. */
class NewUserRedBean(val hongbao_gold: String = "0")

/** The 7-day sign-in: the days with their money, which day today is and whether it is signed. */
class NewerSevenSignInBean(
    val days: List<Day> = emptyList(), val today: Int = 1,
    @get:JvmName("isSigned") val signed: Boolean = false, val total_money: String = "0"
) {
    class Day(val day: Int = 0, val money: String = "0", val signed: Boolean = false)
}

/** The result of signing in: the money earned and the red paper balance. */
class SignInResultBean(val money: String = "0", val balance: String = "0")

/** Whether the user is an Alipay RTA target, who may withdraw once. */
class RtaIsTargetBean(val is_rta_target: Boolean? = null)

/** The home balances, for the pages that show them. */
class NoticeBean(val gold: String, val yb: String, val goldUnit: String, val ybUnit: String)

/** A home request that failed: which one and why. */
class FailedTypeBean(val callType: String, val msg: String)
