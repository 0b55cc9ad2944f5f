package com.garrilix.common.event

/** Reward scenes of the home page's ads. */
object RewardScene {
    const val CIRCLE_RED = 1084
    const val YUAN_BAO = 1085
    const val NEW_USER_RED = 1086
}
