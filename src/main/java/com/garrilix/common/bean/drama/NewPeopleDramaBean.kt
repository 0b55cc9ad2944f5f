package com.garrilix.common.bean.drama

/** The dramas of the new-user welfare dialog's carousel. */
class NewPeopleDramaBean(val data_list: List<Item>?) {
    class Item(val id: Long, val title: String?, val desc: String?, val total: Int, val cover_image: String?)
}
