package com.garrilix.common.bean.drama

/** Episodes an ad unlocked ([unlock_num]) and all the user's unlocked episodes of the drama. */
class DramaAdGetUnlockNumBean(val unlock_num: Int, val ji_shu: List<Int>?)
