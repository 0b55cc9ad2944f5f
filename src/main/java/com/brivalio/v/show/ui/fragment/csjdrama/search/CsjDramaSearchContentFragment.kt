/*
 * Shows the drama search results as a single-column list and keeps it in step with an
 * activity-scoped search view model that other screens share. A new keyword, or a pull to refresh
 * with the last keyword, starts a first-page search there. The result comes back through
 * searchResultLiveData and either replaces or extends the list. Tapping an item opens the detail
 * screen with that drama.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBinding
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.JsonUtils
import unnamed.DramaPageResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ScreenUtil
import unnamed.SingleClick

/**
 * @Description 搜索页-搜索内容页
 */
class CsjDramaSearchContentFragment : BaseDbFragment<BaseViewModel, FragmentDramaSearchContentBinding>() {

    private val adapter by lazy { CsjClassifyDramaListAdapter() }
    /**
     * Scoped to the activity rather than this fragment, so keywords and results posted by sibling
     * screens reach this list.
     */
    private val shareViewModel by lazy { ViewModelProvider(mActivity).get(CsjSearchVideoViewModel::class.java) }

    override fun initView(savedInstanceState: Bundle?) {
        initList()
    }

    override fun createObserver() {
        super.createObserver()
        // Each keyword change asks for a fresh first page, so the list is replaced rather than
        // appended.
        shareViewModel.keywordLiveData.observe(viewLifecycleOwner) {
            handleKeywordChanged(it)
        }
        shareViewModel.searchResultLiveData.observe(viewLifecycleOwner) {
            handleListResult(it)
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.refreshLayout.setOnRefreshListener { handleRefresh(it) }

    }

    private fun initList() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // One span with 15dp spacing, so items get even gaps in a plain vertical list.
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                ScreenUtil.dp2px(requireContext(), 15f),
                ScreenUtil.dp2px(requireContext(), 15f),
                true
            )
        )

        adapter.setOnItemClickListener(CsjDramaSearchContentFragmentItemClick(object : OnItemClickListener {
            @SingleClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every adapter item is a DPDrama, which holds while the list is
                // filled only from DramaPageResult<DPDrama>.
                val info = adapter.getItem(position) as DPDrama
                openDramaDetail(info)
            }
        }))
        mDatabind.recyclerView.adapter = adapter
        mDatabind.refreshLayout.setEnableRefresh(true)
        // Load-more is off from the start, so only the pull-to-refresh gesture drives requests
        // here.
        mDatabind.refreshLayout.setEnableLoadMore(false)
    }

    private fun handleListResult(result: DramaPageResult<DPDrama>?) {
        // A null or failed result leaves the shown items untouched, but the spinner is still
        // stopped below.
        if (result?.isSuccess == true) {
            // A first-page result of 3 items shows exactly those 3, while a later page of 3 adds
            // them after the existing ones.
            if (result.isRefresh) {
                adapter.setList(result.list)
            } else {
                if (!result.isLastPage) {
                    mDatabind.refreshLayout.setEnableAutoLoadMore(true)
                }
                adapter.addData(result.list)
            }
        }
        // Runs for every result, success or not, so the refresh indicator never stays spinning.
        mDatabind.refreshLayout.finishRefresh()
    }

    private fun handleKeywordChanged(keyword: String) {
        shareViewModel.searchDrama2(isRefresh = true, keyword = keyword)
    }

    private fun openDramaDetail(drama: DPDrama) {
        // The drama travels as a JSON string under "key_drama", so the detail screen has to read
        // and parse that key.
        val bundle = bundleOf("key_drama" to JsonUtils.toJson(drama))
        BaseReplaceFragmentActivity.start(CsjDramaDetailFragment(), mActivity, bundle)
    }

    private fun handleRefresh(refreshLayout: RefreshLayout) {
        // The pull gesture reloads from the first page, so handleListResult replaces the list. The
        // keyword is the last one posted.
        shareViewModel.searchDrama2(isRefresh = true, keyword = shareViewModel.keywordLiveData.value)
    }

}
