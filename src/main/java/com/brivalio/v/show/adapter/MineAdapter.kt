package com.brivalio.v.show.adapter

import android.widget.CheckBox
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.MineBean

/** The Mine menu: a row's value (cache size), red dot, and the click-sound switch for id 102. */
class MineAdapter : BaseQuickAdapter<MineBean.Item, BaseViewHolder>(R.layout.item_mine) {
    override fun convert(holder: BaseViewHolder, item: MineBean.Item) {
        holder.setText(R.id.tv_title, item.text)
            .setText(R.id.tv_value, item.cacheSize)
            .setGone(R.id.iv_notice, !item.notice)
            .setGone(R.id.cb_btn, item.id != 102)
            .setGone(R.id.iv_arrow, item.id == 102)
        holder.getView<CheckBox>(R.id.cb_btn).isChecked = item.openBgMusic
    }
}
