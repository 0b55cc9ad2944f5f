/*
 * User money, level, picture and next withdraw level, each nullable.
 */
package com.garrilix.common.bean

data class HeadUserInfoBean(
    val user_money: String? = null,
    val user_level: String? = null,
    val user_pic: String? = null,
    val next_withdraw_level: Int? = null
)
