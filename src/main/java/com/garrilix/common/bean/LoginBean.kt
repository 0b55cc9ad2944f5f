/*
 * A login's token and user id, as strings that are never null.
 */
package com.garrilix.common.bean

data class LoginBean(val token: String = "", val user_id: String = "")
