/*
 * Supplies the pages of a ViewPager built on the given fragment's child fragment manager, one
 * CsjDramaClassifyVideoFragment per drama category. setCategories swaps the list and notifies the
 * pager, and getItem builds each page from the category at that position, passing its category and
 * whether it is the all entry as arguments.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrilix.common.bean.drama.DramaFenleiBean
import java.util.HashMap

/**
 * @Description: 短剧
 */
class CsjDramaClassifyHomeFragmentPageAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    private var categories: List<DramaFenleiBean.Fenlei> = listOf()
    /**
     * Keyed by page position, so a second getItem call for the same position returns the fragment
     * built the first time.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        val category = categories[position]
        val title = category.category
        val id = category.id
        return fragmentCache.getOrPut(position) {
            CsjDramaClassifyVideoFragment().apply {
                arguments = Bundle().apply {
                    // Uses the category field, or the name when that field is null.
                    putString("classifyId", title ?: category.name)
                    // An id of -1 marks the all category, so only that page gets isAll set to
                    // true.
                    putBoolean("isAll", id == -1)
                }
            }
        }
    }

    fun setCategories(titleArray:List<DramaFenleiBean.Fenlei>) {
        categories=titleArray
        notifyDataSetChanged()
    }

}
