package com.garrilix.common.event

/** The reward of an ad requested with a scene. EventBus hands it to RewardEvent subscribers too. */
class DpRewardEvent(type: Int, scene: Int, position: Int, adEcpm: String) :
    RewardEvent(type, scene, position, adEcpm) {
    val scene get() = code
    val ecpm get() = adEcpm

    fun source() = code
}
