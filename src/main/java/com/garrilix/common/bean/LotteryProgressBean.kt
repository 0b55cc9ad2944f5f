package com.garrilix.common.bean

/** Steps collected toward a nine-grid draw. */
class LotteryProgressBean(val progress: Int = 0, val total: Int = 5)
