/*
 * Shows one drama category as a grid and pages through it with the view model's requestDramas.
 * Results come back through the dramaResult LiveData, and handleDramaResult either replaces the
 * list on a refresh or appends to it on a load-more, then settles the refresh layout and the empty
 * or content state. The first load starts at once if DPSdk has already started, or when a
 * successful DpInitEvent arrives over EventBus. initData also fires a delayed auto refresh, which
 * reaches onRefresh. Tapping an item opens the detail screen with the drama serialized to JSON.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.AppState
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2Binding
import com.brivalio.v.show.ui.fragment.GridSpaceItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.DpInitEvent
import unnamed.DramaItemModel
import unnamed.DramaPageResult
import unnamed.JsonUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CsjDramaClassifyVideoFragment :
    BaseDbFragment<CsjDramaClassifyViewModel, FragmentDpdramaVideo2Binding>(),
    OnRefreshLoadMoreListener {
    /**
     * Created in registerResultLauncher during initView and passed to the detail screen; results
     * go to onActivityResultReceived.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * 短剧列表
     */


    private val dpDramaVideoAdapter: DPDramaVideoAdapter by lazy { DPDramaVideoAdapter(activity) }


    /**
     * Two columns. Most items take one span, and items of type 11 take both, so they fill a whole
     * row.
     */
    private lateinit var gridLm: GridLayoutManager

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.apply {


            dramaResult.observe(viewLifecycleOwner) {
                handleDramaResult(it)
            }


            startedState.observe(viewLifecycleOwner) {
                onStartedStateChanged(it)
            }

        }
    }


    private fun onStartedStateChanged(started: Boolean) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These arguments are set by the page adapter. A missing classifyId becomes an empty
        // string.
        arguments?.let { bundle ->
            val classifyId = bundle.getString("classifyId") ?: ""
            mViewModel.classifyId  = classifyId
            mViewModel.isAll = bundle.getBoolean("isAll", false)
        }

        // If the SDK is not ready yet, onDPInitEvent starts the first load once it reports
        // success.
        if (DPSdk.isStartSuccess()) {
            refreshDramas()
        }
        // The guard stops a second registration if initView runs again for a new view. The
        // fragment is only unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initPlaceholder()
        registerResultLauncher()
        gridLm = GridLayoutManager(context, 2)
        gridLm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // item type 11 spans the whole row
                return  if (position >= 0) {
                    if (dpDramaVideoAdapter.getItem(position).itemType == 11) {
                        2;
                    } else {
                        1;
                    }
                } else {
                    1;
                }
            }
        }


        mDatabind.clickListener = this
        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(this)
        mDatabind.recyclerView.layoutManager = gridLm
        mDatabind.recyclerView.adapter = dpDramaVideoAdapter
        mDatabind.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                requireContext(), dpDramaVideoAdapter, 0
            )
        )
        dpDramaVideoAdapter.setOnItemClickListener { adapter, view, position ->
            onDramaItemClick(adapter, view, position)
        }
    }

    override fun initData() {
        super.initData()
        // After a 1300 ms delay, the refresh layout starts a refresh, which calls onRefresh and
        // requests the list again.
        mDatabind.refreshLayout.autoRefresh(1300)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        Log.d("TAG+++", "lazyLoadData() called")
    }


    /**
     * 短剧初始化完成
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DpInitEvent) {
        // A failed init leaves the list unloaded.
        if (event.isSuccess) {
            refreshDramas()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // This closes the page view opened under the same name in onResume.
        Analytics.get().onPageEnd(null, "shuajupage_view");
    }

    override fun onResume() {
        super.onResume()
        Analytics.get().onEvent(AppState.pageName, "shuajupage_show")
        Analytics.get().onPageStart(null, "shuajupage_view")
        // The state is refreshed on every resume, not only on the first load.
        mViewModel.refreshState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun refreshDramas() {
        // true marks a refresh, so the result replaces the adapter's data instead of being
        // appended.
        mViewModel.requestDramas(true, mViewModel.page, mViewModel.pageSize)
        mViewModel.refreshState()
    }

    private fun handleDramaResult(result: DramaPageResult<DramaItemModel>?) {
        if (result != null && result.isSuccess) {
            if (result.isRefresh) {
                // Load-more is switched back on here because updateStateLayout turns it off when
                // the list was empty.
                dpDramaVideoAdapter.replaceData(result.dramaList)
                mDatabind.refreshLayout.setEnableLoadMore(true)
                mDatabind.refreshLayout.finishLoadMore()
            } else {
                // On the last page, the footer shows that there is no more data instead of
                // offering another load.
                if (!result.hasMore) {
                    mDatabind.refreshLayout.setEnableLoadMore(true)
                    mDatabind.refreshLayout.setNoMoreData(true)
                } else mDatabind.refreshLayout.finishLoadMore()
                dpDramaVideoAdapter.addData(result.dramaList)
            }
        }
        // Runs even when the result is null or failed, so the refresh and load-more indicators
        // always stop.
        updateStateLayout()
        mDatabind.refreshLayout.finishRefresh()
        mDatabind.refreshLayout.finishLoadMore()
    }


    fun updateStateLayout() {
        if (!dpDramaVideoAdapter.data.isEmpty()) {
            mDatabind.stateLayout.showContent()
        } else {
            // With nothing shown, load-more is disabled so paging cannot start from an empty list.
            // Only a refresh turns it back on.
            mDatabind.refreshLayout.setEnableLoadMore(false)
            mDatabind.stateLayout.showEmpty()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.requestDramas(true, mViewModel.page, mViewModel.pageSize)
        mViewModel.refreshState()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // false marks a load-more, so handleDramaResult appends the result and checks hasMore.
        mViewModel.requestDramas(false, mViewModel.page, mViewModel.pageSize)
    }

    private fun onActivityResultReceived(result: ActivityResult) {}

    private fun initPlaceholder() {

    }

    private fun onDramaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items whose drama is null are counted as a click but open nothing.
        val item = adapter.getItem(position) as DramaItemModel
        Analytics.get().onEvent(AppState.pageName, "shuajupage_click")
        val drama = item.drama
        if (drama != null) {
            openDramaDetail(drama)
        }
    }

    private fun openDramaDetail(drama: DPDrama) {
       // The detail fragment gets the drama as JSON under key_drama, and the shared launcher
       // carries any result back.
       BaseReplaceFragmentActivity.start(
            CsjDramaDetailFragment(),mActivity,
           bundleOf("key_drama" to JsonUtils.toJson(drama)),
            activityLauncher
        )
    }

    private fun registerResultLauncher() {
        // Called from initView so the launcher is registered during view setup, before any item
        // can be clicked.
        activityLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onActivityResultReceived(result) }
    }

}
