package com.garrilix.common.bean

/** A prize of the nine-grid: type 1 experience, 2 cash; isSelect marks the running highlight. */
class LotteryData(val name: String? = null, val type: Int = 0, var isSelect: Boolean = false)

/** The lottery's grid; jlspNum is the rewarded videos a draw needs (0: it draws directly). */
class LotteryBean(val jlspNum: String? = null, val cjData: List<LotteryData>? = null) {
    val dataList get() = cjData
}

/** A draw's result: the prize's grid index and type, the day's draws left, and the cash prize's withdrawal. */
class NineLotteryBean(val index: Int = 0, val type: Int = 0, val remainNum: Int? = null, val result_exp: String? = null,
                      val tixian: LotteryTixian? = null)

class LotteryTixian(
    var bindWx: Boolean? = null,
    var bindZfb: Boolean? = null,
    var isVerifyPhone: Boolean? = null,
    var isVerifyCaptcha: Boolean? = null,
    val money: String? = null,
    val withdrawId: String? = null,
    val type: Int? = null,
    val captchaId: String? = null,
    val verifyMode: String? = null,
)
