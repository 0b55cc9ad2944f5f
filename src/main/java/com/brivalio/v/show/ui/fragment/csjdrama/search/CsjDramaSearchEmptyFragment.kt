/*
 * Lays out the search screen's category tabs, which are fetched by this fragment's own view model,
 * as a tab indicator linked to a ViewPager. When the categories arrive, a new pager adapter is
 * built, titleList is refilled, and the indicator, whose titles and count read titleList, is
 * rebuilt and bound to the pager. A separate observer on the shared search results shows or hides
 * the empty-result container.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBinding
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.ui.view.JLWrapPagerIndicator
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.DramaPageResult
import unnamed.ScreenUtil
import unnamed.SingleClick

/**
 * @Description 搜索-分类
 */
class CsjDramaSearchEmptyFragment : BaseDbFragment<CsjSearchIntroductionViewModel, FragmentDramaSearchEmptyBinding>() {
    /**
     * Stays null until the first category result, and is replaced each time categories are
     * delivered.
     */
    private var pagerAdapter: CsjClassifyDarmaFragmentStateAdapter?=null
    lateinit var commonNavigator: CommonNavigator
    /**
     * Both the indicator adapter and the pager adapter read this list, so tab titles and pages
     * keep the same order and size.
     */
    private val titleList by lazy { arrayListOf<DramaFenleiBean.Fenlei>() }
    private val shareViewModel by lazy { ViewModelProvider(mActivity).get(CsjSearchVideoViewModel::class.java) }
    override fun initView(savedInstanceState: Bundle?) {
        // The categories are requested once for each view creation, and the answer arrives through
        // classifyLiveData.
        mViewModel.requestSearchClassification()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.classifyLiveData.observe(viewLifecycleOwner) {

            handleCategories(it)
        }
        shareViewModel.searchResultLiveData.observe(viewLifecycleOwner) {
            handleEmptyState(it)
        }

    }

    private fun handleCategories(bean: DramaFenleiBean) {
        pagerAdapter = CsjClassifyDarmaFragmentStateAdapter(this)
        mDatabind.viewPager.adapter = pagerAdapter
        // Clearing first means a repeated delivery of 5 categories still yields 5 tabs, not 10.
        titleList.clear()
        titleList.addAll(bean.fenlei_list)
        // The indicator is built after titleList is filled, so its getCount sees the new size when
        // the navigator is attached.
        initIndicator()
        pagerAdapter?.setList(titleList)
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = JLCirclePagerTitleView(context)
                // The index always falls below titleList.size, because getCount returns that size.
                titleView.text = titleList[index].name
                titleView.setNormalColor(Color.parseColor("#666666"))
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                titleView.setTextSize(16f)
                titleView.setOnClickListener(CsjDramaSearchEmptyFragmentClick(object : View.OnClickListener {
                    @SingleClick
                    override fun onClick(view: View?) {
                        // Tapping a title moves the pager, and the bind call below makes swipes
                        // move the indicator too.
                        mDatabind.viewPager.setCurrentItem(index)
                    }
                }))
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = JLWrapPagerIndicator(context)
                indicator.setFillColor(Color.parseColor("#FE8934"))
                return indicator
            }

            override fun getCount(): Int {
                return titleList.size
            }
        }

        // 15dp padding on the left and right edges keeps the first and last tabs off the screen
        // edges.
        val padding = ScreenUtil.dp2px(requireContext(), 15f)
        commonNavigator.setPadding(padding, 0, padding, 0)
        mDatabind.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    /**
     * description 处理空状态，当输入关键字搜索后，搜索内容为空，容器用于显示提示页面。
     */
    private fun handleEmptyState(result: DramaPageResult<*>?) {
        // Only first-page results change the empty container, so results from later pages leave it
        // as it is.
        if (result?.isRefresh == true) {
            if (result.list.isEmpty()) {
                mDatabind.clEmpty.visible()
            } else {
                mDatabind.clEmpty.gone()
            }
        }
    }
}
