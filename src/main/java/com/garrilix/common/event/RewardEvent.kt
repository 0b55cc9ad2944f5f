package com.garrilix.common.event

/**
 * The verified reward of a rewarded ad: [type] is the ad type the request gave, [code] the caller's
 * reward code, [position] where the ad showed and [adEcpm] its eCPM.
 */
open class RewardEvent(val type: Int, val code: Int, val position: Int, val adEcpm: String)
