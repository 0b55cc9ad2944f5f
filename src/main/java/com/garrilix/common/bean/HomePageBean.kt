package com.garrilix.common.bean

/**
 * The home page's data: balances and their units, withdraw hints, the yuanbao countdown (is_view 1:
 * ybjl_time seconds left), the reward ring (zqj_time seconds a circle, zqj_num circles, circles_num
 * done, zj_kai_guan auto-claim), sign-in, the timed tip and the barrage; and, for a drama, its
 * unlocked episodes.
 */
class HomePageBean(
    val ji_shu: MutableSet<Int> = linkedSetOf(), val lock_num: Int = 2, val duanju_mianfei_num: Int = 0,
    val gold: Int = 0, val ybgold: Int = 0, val gold_dan_wei: String = "", val ybgold_dan_wei: String = "",
    @get:JvmName("getIs_view") val is_view: Int = 0, val gl_tixian: String? = null, val yb_tixian: String? = null,
    val ybjl_time: Int = 0, val ybjlcx_time: Int = 0, val ybjl_num: Int = 0,
    val zqj_time: Int = -1, val zqj_num: Int = -1, val circles_num: Int = 0, val zj_kai_guan: Int = 0,
    @get:JvmName("isSign_icon_switch") val sign_icon_switch: Boolean = false,
    @get:JvmName("isSign_pop_switch") val sign_pop_switch: Boolean = false,
    val sign_total_money: String = "0",
    val vedio_kspl5yuan_appear: Int = 0, val vedio_kspl5yuan_disappear: Int = 0, val vedio_kspl5yuan_switch: Int = 0,
    val tan: List<TanBean>? = null
) {
    /** A barrage line: another user's name and avatar. */
    class TanBean(val name: String = "", val pic: String = "")
}
