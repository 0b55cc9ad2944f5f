/*
 * REWARD_TYPE resolves, through EventCodes, to RewardCodes.VIDEO_WATCHED.
 */
package com.garrilix.common.event

object EventCode {
    const val REWARD_TYPE = EventCodes.DRAW_OUT_TASK_CODE
}
