package com.garrilix.common.bean.drama

/** The theater's categories; id -1 is the featured page over the whole catalog. */
class DramaFenleiBean(val fenlei_list: List<Fenlei> = emptyList()) {
    class Fenlei(val id: Int = 0, val name: String = "", val category: String? = null)
}
