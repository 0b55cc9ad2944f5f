package com.garrilix.common.bean

/** The Mine page: the user, the membership card and the menu. */
data class MineBean(
    val name: String? = null,
    val user_img: String? = null,
    val zx_url: String? = null,
    val is_member: Int? = null,
    val member_level: Int? = null,
    val vip_is_out_date: Int? = null,
    val menber_you_xiao_qi: String? = null,
    val shi_yong_drama: String? = null,
    val aboutList: List<Item>? = null
) {
    /** A menu row; id says what it does, url is its page or in-app route. */
    data class Item(
        val id: Int = 0,
        val url: String? = null,
        val text: String? = null,
        var notice: Boolean = false,
        var cacheSize: String? = null,
        var openBgMusic: Boolean = false
    )
}
