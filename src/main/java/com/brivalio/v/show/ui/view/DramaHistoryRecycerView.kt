/*
 * A horizontal RecyclerView with its own adapter of dramas. setList replaces the rows, and each
 * row shows the shared drama binding plus the episode reached, taken from index. A tap passes the
 * drama and its position to the listener set through setOnDpdrameItemPlayListener.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.bindDrama
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The strip of dramas watched, newest first; a tap plays the drama from its last episode. */
class DramaHistoryRecycerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var listener: OnDpdrameItemPlayListener? = null
    private val adapter = object : BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_drama_history) {
        override fun convert(holder: BaseViewHolder, item: DPDrama) {
            holder.bindDrama(item)
            // An index of 5 reads 看到第5集.
            holder.setText(R.id.tv_desc, "看到第${item.index}集")
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
        // Until a listener is set, taps do nothing.
        adapter.setOnItemClickListener { _, _, position -> listener?.onItemPlay(adapter.getItem(position), position) }
    }

    fun setList(list: List<DPDrama>) = adapter.setList(list)

    fun setOnDpdrameItemPlayListener(listener: OnDpdrameItemPlayListener) {
        this.listener = listener
    }

    interface OnDpdrameItemPlayListener {
        fun onItemPlay(item: DPDrama, index: Int)
    }
}
