/*
 * Shows the drama SDK's watch history in a vertical list. Each resume asks the view model to
 * reload it, and the observer puts whatever arrives into the adapter. A tap opens the detail
 * screen in a host activity, passing the drama as JSON under key_drama.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBinding
import com.brivalio.v.show.ui.fragment.csjdrama.search.CsjClassifyDramaListAdapter
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.JsonUtils

/** All dramas watched, newest first; a tap plays one from the episode reached. */
class CsjDramaHistoryFragment : BaseDbFragment<CsjDramaVideoViewModel, FragmentDpdramaHistoryBinding>() {
    private val adapter = CsjClassifyDramaListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivBack.setOnClickListener { requireActivity().finish() }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(CsjDramaDetailFragment(), mActivity,
                bundleOf("key_drama" to JsonUtils.toJson(adapter.getItem(position))))
        }
    }

    /**
     * A failed load posts null, and that value is handed to setList as it is.
     */
    override fun createObserver() = mViewModel.historyDramaList.observe(viewLifecycleOwner) { adapter.setList(it) }

    override fun onResume() {
        super.onResume()
        // The history is reloaded on every resume, so coming back from the detail screen shows the
        // current history again.
        mViewModel.requestHistoryDrama()
    }
}
