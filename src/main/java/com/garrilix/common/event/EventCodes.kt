package com.garrilix.common.event

object EventCodes {
    /** The watch-a-video withdraw task; its reward counts as a watched video. */
    const val DRAW_OUT_TASK_CODE = RewardCodes.VIDEO_WATCHED
}
