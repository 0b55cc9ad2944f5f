package com.garrilix.common.event

/** Reward codes of the welfare page's ads. */
object RewardCodes {
    const val UNLOCK_AD = 1
    const val VIDEO_WATCHED = 2
    const val REWARD_CLOSED = 3
}
