package com.garrilix.common.bean.tx

/** The WeChat user's info, as the WeChat API answers it. */
data class WechatBean(
    var openid: String? = null,
    var unionid: String? = null,
    var nickname: String? = null,
    var sex: Int = 0,
    var province: String? = null,
    var city: String? = null,
    var headimgurl: String? = null,
    var get_nuser_red: String? = null
) {
    fun openid() = openid.orEmpty()
    fun openId() = openid()
    fun unionId() = unionid.orEmpty()
    fun nickname() = nickname.orEmpty()
    fun sex() = sex
    fun province() = province.orEmpty()
    fun city() = city.orEmpty()
    fun headimgurl() = headimgurl.orEmpty()
}

/** The WeChat API's access token for an auth code. */
data class WechatTokenBean(val access_token: String = "", val openid: String = "") {
    fun accessToken() = access_token
    fun openid() = openid
}
