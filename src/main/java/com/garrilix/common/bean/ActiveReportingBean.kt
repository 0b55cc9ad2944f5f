package com.garrilix.common.bean

/** Experience gained by a report, and the level it reached. */
data class ActiveReportingBean(
    val exp: Int = 0,
    val level: String? = null,
    val level_upgrade: Int = 0,
    val next_level: String? = null,
    val next_level_tx: String? = null
)
