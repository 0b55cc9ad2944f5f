package com.garrilix.common.bean.drama

/** A red packet reward: gold and yuanbao gained; getRedId asks for a second call with red_id to claim it. */
class DramaRedBean(
    val gold: String? = null,
    val yb: String? = null,
    val getRedId: Boolean = false,
    val red_id: String? = null,
    val adEcpm: String? = null,
    val unlockCount: Int = 0,
    val str: String? = null,
    val start: String? = null,
    val end: Int = 0
)
