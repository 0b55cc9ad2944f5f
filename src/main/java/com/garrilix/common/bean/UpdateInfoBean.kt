package com.garrilix.common.bean

/** A newer version the server offers. */
data class UpdateInfoBean(
    val version: String = "",
    val content: String = "",
    val url: String = "",
    val force: Int = 0
)
