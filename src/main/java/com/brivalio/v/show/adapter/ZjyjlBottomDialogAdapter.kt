/*
 * Lists the pass-card tasks with a title, a description and a done or not-done label.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.drama.DramaPassRenWuBean

/** The pass-card tasks. */
class ZjyjlBottomDialogAdapter(context: Context) :
    BaseQuickAdapter<DramaPassRenWuBean.Task, BaseViewHolder>(R.layout.item_zjyjl_task) {

    /**
     * Replaces the whole list through the base adapter's setList.
     */
    fun setData(list: List<DramaPassRenWuBean.Task>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: DramaPassRenWuBean.Task) {
        // Only status 1 counts as done (已完成); any other value shows 未完成.
        holder.setText(R.id.tv_task_title, item.title).setText(R.id.tv_task_desc, item.desc)
            .setText(R.id.tv_task_status, if (item.status == 1) "已完成" else "未完成")
    }
}
