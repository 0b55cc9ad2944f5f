/*
 * Runs a drama search page: the keyword typed in etSearch, or picked from a history tag, is
 * recorded in CsjDramaSearchViewModel's history and then written to keywordLiveData of an
 * activity-scoped CsjSearchVideoViewModel. Results come back through that shared model's
 * searchResultLiveData, and the page switches between two child fragments stacked in one
 * container, an empty-state one and a content one, by showing and hiding them. History tags are
 * drawn in a FlowLayout whose adapter wraps the ViewModel's own tagList, so each history change is
 * followed by notifyDataChanged from the tagListLiveData observer.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SingleClick
import org.aspectj.lang.JoinPoint
import unnamed.StatusBarHelper

class CsjDramaSearchFragment :
    BaseDbFragment<CsjDramaSearchViewModel, FragmentDpdramaSearchBinding>(), View.OnClickListener {
    /**
     * Each child fragment is created once per page instance and reused, so switching between them
     * does not rebuild either one.
     */
    private val emptyFragment by lazy { CsjDramaSearchEmptyFragment() }
    private val contentFragment by lazy { CsjDramaSearchContentFragment() }

    // 与Activity共享的ViewModel
    private val _searchShareViewModel by lazy {
        // Scoped to the host activity, so any other fragment that gets this class from the same
        // activity shares the keyword and result data with this page.
        ViewModelProvider(mActivity).get(CsjSearchVideoViewModel::class.java)
    }

    private var historyAdapter: TagAdapter<String>? = null

    /**
     * Registers three reactions: the keyboard search action, the history list and search results;
     * a result with a non-empty list shows the content fragment, one flagged isEmpty shows the
     * empty fragment, and a null result or any other case leaves the visible child unchanged.
     */
    override fun createObserver() {
        super.createObserver()
        mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
            // 判断IME_ACTION_SEARCH更多的是单行输入的时候，也就是设置EditText的maxLines="1"时。
            // 或者设置android:inputType="text" 以及android:imeOptions="actionSearch"。才会执行
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 获取输入框的值
                val keywords = mDatabind.etSearch.text.toString()
                // 如果为空什么都不做
                if (keywords.isBlank()) {
                    // Returning false leaves the action unhandled, and no search or history entry
                    // happens for blank text.
                    return@setOnEditorActionListener false
                }
                // 执行搜索操作
                performSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The adapter reads tagList directly, so this observer only toggles the history group and
        // redraws the tags; historyAdapter is null-checked because it is set only in
        // initHistoryTags.
        mViewModel.tagListLiveData.observe(this) { tagList ->
            if (tagList.isNullOrEmpty()) {
                mDatabind.groupHistory.gone()
            } else {
                mDatabind.groupHistory.visible()
            }
            historyAdapter?.notifyDataChanged()
        }

        // 监听搜索结果变化，动态切换Fragment
        _searchShareViewModel.searchResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result?.list?.isNotEmpty() == true) {
                // 有结果时显示内容Fragment
                showContentFragment()
            } else if (result?.isEmpty == true) {
                // 无结果时显示空状态Fragment
                showEmptyFragment()
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBarTransparent(requireActivity())
        StatusBarHelper.setStatusBarLightMode(requireActivity())
        // 给页面中的某些控件设置点击之后的监听器
        mDatabind.ivBack.setOnClickListener(this)
        mDatabind.tvSearch.setOnClickListener(this)
        mDatabind.tvClear.setOnClickListener(this)
        mDatabind.ivClear.setOnClickListener(this)

        // 加载历史搜索标签
        initHistoryTags()
        // initHistoryTags runs first, so the adapter already wraps tagList when loadHistory
        // refills that list in place and posts it.
        mViewModel.loadHistory()

        // 初始化Fragment切换
        childFragmentManager.beginTransaction().apply {
            // Both children are added once and afterwards only shown or hidden, so each keeps its
            // state; commitAllowingStateLoss does not throw if the state has already been saved.
            add(R.id.fragment_container, emptyFragment, CsjDramaSearchEmptyFragment::class.simpleName)
            add(R.id.fragment_container, contentFragment, CsjDramaSearchContentFragment::class.simpleName)
            // 默认显示空状态Fragment
            show(emptyFragment)
            hide(contentFragment)
        }.commitAllowingStateLoss()
    }

    companion object {
        /** The click aspect's way back into onClick (SearchFragmentClickClosure). */
        @JvmStatic
        fun handleClick(fragment: CsjDramaSearchFragment, view: View, point: JoinPoint) = fragment.onClick(view)
    }

    /**
     * 把所有控件的点击事件都放置到一个方法里面统一处理
     * 优点:代码可读性高
     * 缺点:处理方法较为臃肿,如果应用中的按钮足够多的话，会出现单个方法代码过多的现象，影响编码
     */
    @SingleClick
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.iv_back -> {
                requireActivity().finish()
            }

            R.id.tv_search -> {
                performSearch()
            }

            R.id.tv_clear, R.id.iv_clear -> {
                // clearHistory empties tagList and posts it, so the tag observer hides the history
                // group.
                mViewModel.clearHistory()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun performSearch() {
        // Only an empty string stops here, so text made only of spaces does reach onSearch when
        // this runs from the search button.
        val keywords = mDatabind.etSearch.text.toString()

        // 如果为空什么都不做
        if (keywords.isEmpty()) return

        // The history entry is recorded first, then the keyword is set on the shared model, where
        // anything observing keywordLiveData receives it.
        mViewModel.onSearch(keywords)
        // 将关键词传给共享ViewModel
        _searchShareViewModel.keywordLiveData.value = keywords

    }

    /**
     * 显示内容Fragment
     */
    private fun showContentFragment() {
        // Only visibility changes here; neither child is removed or recreated.
        childFragmentManager.beginTransaction().apply {
            show(contentFragment)
            hide(emptyFragment)
        }.commitAllowingStateLoss()
    }

    /**
     * 显示空状态Fragment
     */
    private fun showEmptyFragment() {
        childFragmentManager.beginTransaction().apply {
            show(emptyFragment)
            hide(contentFragment)
        }.commitAllowingStateLoss()
    }

    private fun initHistoryTags() {
        val tags = mViewModel.tagList
        // The adapter is given the ViewModel's tagList instance, which addTag, clearHistory and
        // loadHistory change in place, so notifyDataChanged is enough to show new tags.
        historyAdapter = object : TagAdapter<String>(tags) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.view_drama_search_history, parent, false)
                val tv = view.findViewById<TextView>(R.id.tv_tag)
                tv.text = s
                return view
            }

        }
        mDatabind.flowLayout.adapter = historyAdapter

        // position indexes the same tagList the adapter draws from.
        mDatabind.flowLayout.setOnTagClickListener { view, position, parent ->
            val searchText = mViewModel.tagList[position]
            // The tag goes into etSearch because performSearch reads its keyword from there; with
            // the onSearch call below, addTag gets the tag twice, and the second call just moves
            // it to the front again.
            mDatabind.etSearch.setText(searchText)
            mViewModel.onSearch(searchText)
            performSearch()
            // Returning true marks the tap as handled.
            true
        }

    }


}
