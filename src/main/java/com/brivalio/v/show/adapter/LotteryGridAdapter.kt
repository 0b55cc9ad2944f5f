/*
 * Backs the lottery grid. getView reuses the data binding of a recycled cell or inflates a new
 * one, then sets the prize name and a background colour chosen from the item's state.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ItemNineLotteryGridBinding
import com.garrilix.common.bean.LotteryData

/** The nine prizes; the highlighted one is drawn bright, cash prizes apart from experience. */
class LotteryGridAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    /**
     * Ids are positions, so they change whenever the list's order does.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view that carries no binding yields null here and falls through to a fresh
        // inflation; a null context falls back to the parent's.
        val binding = convertView?.let { DataBindingUtil.getBinding<ItemNineLotteryGridBinding>(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(context ?: parent.context), R.layout.item_nine_lottery_grid, parent, false)
        val item = list[position]
        binding.tvName.text = item.name
        // Selection wins over type: a selected prize of type 2 still gets the first colour.
        binding.root.setBackgroundColor(Color.parseColor(if (item.isSelect) "#FFFFEB3B" else if (item.type == 2) "#FFFFCCBC" else "#FFFFF3E0"))
        return binding.root
    }
}
