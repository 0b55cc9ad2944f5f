/*
 * Fills the theater grid with drama cards: convert hands each item's drama to bindDrama, which
 * sets the title, the episode count and the cover.
 */
package com.brivalio.v.show.adapter

import androidx.fragment.app.FragmentActivity
import com.brivalio.v.show.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DramaItemModel
import unnamed.ImageLoader

/** The theater's drama grid. */
class DPDramaVideoAdapter(activity: FragmentActivity?) : BaseMultiItemQuickAdapter<DramaItemModel, BaseViewHolder>() {
    init {
        // Type 0 is the only view type mapped to a layout here.
        addItemType(0, R.layout.item_dpdrama_card)
    }

    override fun convert(holder: BaseViewHolder, item: DramaItemModel) {
        // Items whose drama is null are left unbound.
        item.drama?.let { holder.bindDrama(it) }
    }
}

/** Cover, title and episode count of a drama card. */
fun BaseViewHolder.bindDrama(drama: DPDrama) {
    setText(R.id.tv_title, drama.title)
    // A total of 40 shows as 共40集, that is 40 episodes in all.
    setText(R.id.tv_desc, "共${drama.total}集")
    ImageLoader.load(itemView.context, drama.coverImage ?: "", getView(R.id.iv_cover))
}
