package com.garrilix.common.bean.drama

/** The pass cards (追剧赢奖励): tasks, and the cards won, used and left. */
class DramaPassRenWuBean(
    val task_list: List<Task>?, val explain_text: String?, val win_pass_num: Int, val use_pass_num: Int,
    val residue_pass_num: Int, val explain_text_two: String?
) {
    /** status 1: done. */
    class Task(val title: String?, val desc: String?, val status: Int)
}
