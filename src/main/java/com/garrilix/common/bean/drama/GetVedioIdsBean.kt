package com.garrilix.common.bean.drama

/** The featured drama ids. */
class GetVedioIdsBean(val id_list: List<Long>? = null)
