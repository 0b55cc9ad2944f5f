/*
 * Pages the welfare dialog through a looping drama list by mapping each of its endless positions
 * back onto the list. The dialog sets the list, the close flag and a listener. onBindViewHolder
 * reads all three, so neither setter redraws pages that are already bound. Clicks report either
 * the drama or a close.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.garrilix.common.bean.drama.NewPeopleDramaBean
import unnamed.ImageLoader

/** The welfare dialog's drama pages; the list repeats without end, and each page has the close button. */
class NewPeopleWelfareDialogAdapter(private val context: Context) :
    RecyclerView.Adapter<NewPeopleWelfareDialogAdapter.Holder>() {

    interface OnItemActionListener {
        fun onItemClick(any: Any)
        fun onClose()
    }

    private var dramaList: List<NewPeopleDramaBean.Item> = emptyList()
    private var closeVisible = false
    private var listener: OnItemActionListener? = null

    /**
     * Same effect as setCloseVisible.
     */
    fun setShowCloseImmediately(show: Boolean) = setCloseVisible(show)

    fun setCloseVisible(visible: Boolean) {
        closeVisible = visible
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    fun getDramaList(): List<NewPeopleDramaBean.Item> = dramaList

    fun setDramaList(list: List<NewPeopleDramaBean.Item>) {
        dramaList = list
    }

    /**
     * An empty list reports no pages, which also keeps the modulo in onBindViewHolder from
     * dividing by zero.
     */
    override fun getItemCount() = if (dramaList.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_new_people_welfare, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With three dramas, position 7 shows the drama at index 1.
        val item = dramaList[position % dramaList.size]
        holder.title.text = item.title
        // For 60 episodes and a description d, this reads 全60集 · d.
        holder.desc.text = "全${item.total}集 · ${item.desc}"
        ImageLoader.load(context, item.cover_image ?: "", holder.cover)
        holder.close.visibility = if (closeVisible) View.VISIBLE else View.GONE
        // The listener is read when the tap happens, so a listener set after binding still gets
        // the drama, passed as Any.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        holder.close.setOnClickListener { listener?.onClose() }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
        val desc: TextView = view.findViewById(R.id.tv_desc)
        val close: View = view.findViewById(R.id.iv_close)
    }
}
