package com.garrilix.common.bean.drama

/** The drama circle red packet: its texts, top amount and the user's progress toward it. */
class DramaCircleRedBean(
    val sp_tap_text_one: String? = null,
    val sp_tap_text_two: String? = null,
    val zui_gao: String? = null,
    val str: String? = null,
    val start: String? = null,
    val end: Int = 0
)
