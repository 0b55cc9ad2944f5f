package com.garrilix.common.bean

/** Steps collected toward a nine-grid draw; draws: the lottery's chances a day. */
class LotteryProgressBean(val progress: Int = 0, val total: Int = 5, val draws: Int = 0)
