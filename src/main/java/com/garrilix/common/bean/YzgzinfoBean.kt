package com.garrilix.common.bean

/** The captcha an unlock asks for (none when captcha_id is empty), and the top reward's text. */
class YzgzinfoBean(val yzgz_info: Info? = null, val maximum_reward: String? = null) {
    class Info(val captcha_id: String? = null, val captcha_type: Int? = null, val id: String? = null)
}
