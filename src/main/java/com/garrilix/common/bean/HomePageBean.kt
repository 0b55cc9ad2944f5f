package com.garrilix.common.bean

/** A drama's unlock state for the user: episodes unlocked, how many an ad unlocks, how many are free. */
class HomePageBean(val ji_shu: MutableSet<Int> = linkedSetOf(), val lock_num: Int = 2, val duanju_mianfei_num: Int = 0)
