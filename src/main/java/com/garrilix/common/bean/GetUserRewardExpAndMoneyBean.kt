package com.garrilix.common.bean

/** Money and experience a reward added, and the level it reached. */
class GetUserRewardExpAndMoneyBean(
    val money: String? = null,
    val exp: String? = null,
    val level: String? = null,
    val level_upgrade: Int = 0,
    val next_level: String? = null,
    val next_level_tx: String? = null
)
