/*
 * Pages through one category's dramas. initData and pull-to-refresh ask the view model for a fresh
 * first page, and load-more asks for the next one. The observer replaces or appends rows and tells
 * the refresh layout whether more exist. Taps go through CsjClassifyDramaListFragmentItemClick,
 * which ends in openDramaDetail.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBinding
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.JsonUtils

/** One category of the search screen: its dramas, pull to refresh, more at the end; a tap plays one. */
class CsjClassifyDramaListFragment : BaseDbFragment<CsjSearchIntroductionViewModel, FragmentDpClassifyDramaListBinding>() {
    val adapter = CsjClassifyDramaListAdapter()
    /**
     * Both values come from the arguments set by the pager adapter; a missing name becomes an
     * empty string and a missing flag becomes false.
     */
    private val classifyName get() = arguments?.getString("classifyName").orEmpty()
    private val isRecommend get() = arguments?.getBoolean("isRecommend") == true

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(CsjClassifyDramaListFragmentItemClick(this))
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.requestDramasList(true, classifyName, isRecommend) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.requestDramasList(false, classifyName, isRecommend) }
    }

    override fun createObserver() {
        mViewModel.dramasLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (it.isRefresh) adapter.setList(it.list) else adapter.addData(it.list)
                // Only a successful result changes the no-more state; a failure leaves it as it
                // was.
                mDatabind.refreshLayout.setNoMoreData(!it.hasMore)
            }
            // Both indicators are finished on every result, failures included, so neither spinner
            // is left running after an error.
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }
    }

    override fun initData() = mViewModel.requestDramasList(true, classifyName, isRecommend)

    fun openDramaDetail(drama: DPDrama) = BaseReplaceFragmentActivity.start(
        CsjDramaDetailFragment(), mActivity, bundleOf("key_drama" to JsonUtils.toJson(drama))
    )
}
