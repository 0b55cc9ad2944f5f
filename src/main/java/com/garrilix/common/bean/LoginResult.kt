package com.garrilix.common.bean

/** A web login's result for the page: type "wx" or "zfb". */
data class LoginResult(val type: String, val success: Boolean, val errorCode: String, val errorMsg: String, val code: String?)
