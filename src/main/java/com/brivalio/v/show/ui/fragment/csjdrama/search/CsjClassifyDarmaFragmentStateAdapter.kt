/*
 * Feeds a ViewPager one list fragment per category, passing each fragment its name and whether it
 * is the recommend page as arguments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in
 * view is resumed.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf
import com.garrilix.common.bean.drama.DramaFenleiBean

/** One list page per category of the search screen. */
class CsjClassifyDarmaFragmentStateAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var list: List<DramaFenleiBean.Fenlei> = emptyList()

    fun setList(list: List<DramaFenleiBean.Fenlei>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount() = list.size

    override fun getItem(position: Int): Fragment = CsjClassifyDramaListFragment().apply {
        // category is used when it is not null, with name as the fallback; id -1 marks the
        // recommend page.
        arguments = bundleOf("classifyName" to (list[position].category ?: list[position].name), "isRecommend" to (list[position].id == -1))
    }
}
