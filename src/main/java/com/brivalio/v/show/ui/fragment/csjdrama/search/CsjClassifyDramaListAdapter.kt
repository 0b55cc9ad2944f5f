/*
 * Binds each drama row through the shared bindDrama helper and then fills tv_intro with the
 * drama's description. Both the history list and the category lists use this adapter.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.bindDrama
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Dramas in rows: cover, title, episodes and the synopsis. */
class CsjClassifyDramaListAdapter : BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_classify_dpdrama) {
    override fun convert(holder: BaseViewHolder, item: DPDrama) {
        holder.bindDrama(item)
        holder.setText(R.id.tv_intro, item.desc)
    }
}
