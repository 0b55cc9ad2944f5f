package com.garrilix.common.bean.redenvelope

class GlobBean {
    /** The texts of a red coupon result popup. */
    class ListDTO(
        val money_text: String?, val duanhuan_title: String?, val ad_buttom_text: String?, val baodi_text: String?,
        val isSeeVideo: Boolean?
    )
}
