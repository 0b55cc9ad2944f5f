package com.garrilix.common.event

/** The end of a full-screen reward ad of [scene]: [type] is [REWARDED] when the reward was verified. */
class FullRewardEvent(val scene: Int, val type: Int, val ecpm: String) {
    companion object {
        const val FAILED = 0
        const val REWARDED = 2
    }
}
