/*
 * Shows drama categories as a swipeable pager with a tab strip, plus a watch-history row, search
 * and history entries, and floating reward views. initView builds the pager and then the tab
 * strip. Both read dramaFenleiList, which stays empty until the category request made in initData
 * returns and onDramaClassifyLoaded refills it and notifies both adapters. History is fetched
 * again on every onResume. The lottery float view reports an ecpm, which starts a reward request;
 * on success a red-packet animation plays, and a level-up view may appear afterwards.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.GetUserRewardExpAndMoneyBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.databinding.FragmentCsjdramaVideoBinding
import com.brivalio.v.show.ui.fragment.csjdrama.search.CsjDramaSearchFragment
import com.brivalio.v.show.ui.fragment.holder.ExpTipHolder
import com.brivalio.v.show.ui.fragment.holder.StartFlowHolder
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.ui.view.JLWrapPagerIndicator
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView
import com.brivalio.v.show.ui.view.WxNineLotteryAccFloatView
import com.brivalio.v.utils.MagicIndicatorBinder
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder
import unnamed.Analytics
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.DialogHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.JsonUtils
import unnamed.ScreenUtil
import unnamed.SingleClick

class CsjDramaVideoFragment : BaseDbFragment<CsjDramaVideoViewModel, FragmentCsjdramaVideoBinding>() {

    private val TAG = "CsjDramaVideoFragment"

    /**
     * Lateinit, so a category result that arrived before initView had run initIndicator would
     * throw in onDramaClassifyLoaded.
     */
    lateinit var commonNavigator: CommonNavigator
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var dpDaramFragmentStateAdapter: CsjDramaClassifyHomeFragmentPageAdapter
    private var startFlowHolder: StartFlowHolder? = null
    /**
     * The list behind the tab titles and the tab count; the pager adapter gets it only through
     * setCategories in initPager.
     */
    val dramaFenleiList = arrayListOf<DramaFenleiBean.Fenlei>()

    private fun initIndicator() {
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = JLCirclePagerTitleView(context)
                // The index is always below getCount, which is the current size of
                // dramaFenleiList.
                simplePagerTitleView.text = dramaFenleiList[index].name
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    @SingleClick
                    override fun onClick(v: View?) {
                        // Tapping a tab only moves the pager; MagicIndicatorBinder keeps the tab
                        // strip in step with the pager.
                        mDatabind.viewPager.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = JLWrapPagerIndicator(context)
                indicator.setFillColor(Color.parseColor("#FE8934"))
                return indicator
            }

            override fun getCount(): Int {
                return dramaFenleiList.size
            }
        }
        val padding = ScreenUtil.dp2px(requireContext(),10f)
        commonNavigator.setPadding(padding,0,padding,0)
        mDatabind.magicIndicator.navigator = commonNavigator
        MagicIndicatorBinder.bind(mDatabind.magicIndicator, mDatabind.viewPager)
        // The library's own scroll_view id finds the tab strip's scroller; if it is not found, the
        // next steps are skipped.
        val scrollView: HorizontalScrollView? =
                commonNavigator.findViewById(net.lucode.hackware.magicindicator.R.id.scroll_view)
        scrollView?.isNestedScrollingEnabled = false
        // Scrolling the strip only logs whether it has reached its end; no state changes.
        scrollView?.setOnScrollChangeListener { _, _, _, _, _ ->
            onScrollChanged(
                scrollView
            )
        }
    }

    private fun initPager() {
        dpDaramFragmentStateAdapter = CsjDramaClassifyHomeFragmentPageAdapter(this).apply {
            setCategories(dramaFenleiList)
        }
        // Keeps seven category pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        mDatabind.viewPager.offscreenPageLimit = 7
        mDatabind.viewPager.adapter = dpDaramFragmentStateAdapter
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Both float views draw into the same container.
        mDatabind.withlevelView.setFloatViewContainer(mDatabind.floatViewContainer)
        mDatabind.wxNineLotteryView.setFloatViewContainer(mDatabind.floatViewContainer)
        initPager()
        initIndicator()
        registerResultLauncher()
        initListeners()
        mDatabind.withlevelView.bindLifecycle(this)
        mDatabind.levelUpgradeView.bindLifecycle(this)
        mDatabind.levelUpgradeView.setOnListener(object : LevelUpgradeAccFloatView.LevelUpgradeListener {
            override fun onLevelUpgradeClick(
                    newLevel: String,
                    nextLevel: String,
                    nextLevelTx: String
            ) {
                // Tapping the level-upgrade view refreshes the withdraw-level view, which may
                // depend on the new level.
                mDatabind.withlevelView.refresh()
            }
        })
        mDatabind.wxNineLotteryView.bindLifecycle(this)
        startFlowHolder = StartFlowHolder(this)
        // initFlow runs each time the config holder's loaded value emits while this fragment is
        // active.
        AppConfigHolder.loaded.observe(this) { startFlowHolder?.initFlow() }
        ExpTipHolder(this)
        mDatabind.wxNineLotteryView.setOnRequestAddProgressListener(object : WxNineLotteryAccFloatView.AddProgressListener {
            override fun onAddProgress(ecpm: String) {
                // The fixed "1" marks this as a chasing-drama reward, which also makes a
                // successful reply refresh the lottery progress.
                requestGetUserRewardExpAndMoney(ecpm, "1")
            }
        })
        // When the start flow finishes, the new-user cash animation is considered.
        startFlowHolder?.finishCallback = { showNewUserMoney() }


    }



    override fun initData() {
        super.initData()

        // The reply arrives through dramaFenleiResult, which is observed in createObserver.
        mViewModel.requestDramaFenlei()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.historyDramaList.observe(viewLifecycleOwner) { dramas ->
            onDramaListChanged(dramas)
        }
        mViewModel.dramaFenleiResult.observe(viewLifecycleOwner) { dramaFenleiBean ->
            onDramaClassifyLoaded(dramaFenleiBean)
        }
        // The home tab's 热门短剧 / 最新短剧 name the category page to show.
        appViewModel.subTab.observe(viewLifecycleOwner) { mDatabind.viewPager.currentItem = it }
    }

    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a return from the detail or history screen shows an updated
        // history row.
        mViewModel.requestHistoryDrama()
        Analytics.getInstance().onEvent(requireContext(), "juchang_show")
    }

    private fun onDramaClassifyLoaded(dramaFenleiBean: DramaFenleiBean?) {
        // Clearing first means a null bean or a null list leaves zero tabs and zero pages.
        dramaFenleiList.clear()
        dramaFenleiBean?.fenlei_list?.let {
            dramaFenleiList.addAll(it)
        }
        commonNavigator.notifyDataSetChanged()
        dpDaramFragmentStateAdapter.notifyDataSetChanged()
    }

    private fun onDramaListChanged(dramas: List<DPDrama>?) {
        // Null and empty both hide the whole history row.
        if (dramas.isNullOrEmpty()){
            mDatabind.layoutDramaHeader.historyLayout?.gone()
        }else{
            mDatabind.layoutDramaHeader.historyLayout?.visible()
        }
        // A null list leaves the recycler view's current items unchanged, even though the row is
        // hidden.
        dramas?.toList()?.let {
            mDatabind.layoutDramaHeader.historyRecyclerView?.setList(it)
        }
    }

    private fun onScrollChanged(
        scrollView: HorizontalScrollView?
    ) {
        if (scrollView != null) {
            val scrollBottom = VideoShowUtil.isScrollBottom(scrollView)
            Log.d(TAG, "onScrollChange() called scrollBottom =$scrollBottom")
        }
    }

    private fun registerResultLauncher() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(result)
            }
    }

    /**
     * Results are ignored; the launcher exists because openHistory and jumpToDetail launch through
     * launchForResult.
     */
    private fun onActivityResult(result: ActivityResult?) {

    }

    private fun initListeners() {
        mDatabind.layoutDramaHeader.searchLayout.setOnClickListener { v ->
            openSearch(v)
        }
        // Tapping a history item opens the same detail screen as the category pages.
        mDatabind.layoutDramaHeader.historyRecyclerView?.setOnDpdrameItemPlayListener(object : DramaHistoryRecycerView.OnDpdrameItemPlayListener{
            override fun onItemPlay(item: DPDrama, index: Int) {
                jumpToDetail(item)
            }
        })
        mDatabind.layoutDramaHeader.tvMore.setOnClickListener { v ->
            openHistory(v)
        }

    }

    /**
     * 提现等级更新
     */
    fun refreshWithdrawLevel() {
        mDatabind.withlevelView.refresh()
    }

    private fun openHistory(v: View) {
        // resultLauncher is registered in initView, so it is set by the time a click can reach
        // here.
        BaseReplaceFragmentActivity.launchForResult(
            CsjDramaHistoryFragment(),
            mActivity,
            bundleOf(),
            resultLauncher
        )
    }

    private fun openSearch(v: View) {
        BaseReplaceFragmentActivity.launch(
            CsjDramaSearchFragment(), requireActivity()
        )
    }


    /**
     * 展示升级View
     */
    private fun showLevelUpgrade(
        newLevel: String?,
        nextLevel: String?,
        levelTx: String?
    ) {
        mDatabind.levelUpgradeView.showUpgrade(newLevel, nextLevel, levelTx)
    }

    /**
     * 等级提升
     */
    private fun handleLevelUpgrade(
        bean: ActiveReportingBean?,
        adGetAwardType: String?
    ) {
        // The upgrade view appears only when level_upgrade is above 0; with 0, nothing is shown.
        bean?.let {
            val exp = it.exp
            val levelUpgrade = it.level_upgrade
            val newLevel = it.level
            val nextLevel = it.next_level
            val nextLevelTx = it.next_level_tx
            if (levelUpgrade > 0) showLevelUpgrade(newLevel, nextLevel, nextLevelTx)
        }
    }

    private fun requestGetUserRewardExpAndMoney(
        ecpm: String?,
        chasing_drama: String?
    ) {
        // A null ecpm sends no request.
        if (ecpm == null) {
            return
        }
        mViewModel.requestGetUserRewardExpAndMoney(ecpm, chasing_drama, RequestManagerFailKT<GetUserRewardExpAndMoneyBean>({
            // The animation gets money and exp from the reply; the trailing block runs as the
            // animation's callback, and only then is the level-up data built.
            mDatabind.withlevelView.startRedPaperAnim(it?.money, it?.exp){
                //处理等级提升
                it?.let {
                    // exp comes back as a string: null or "" becomes 0, and "35" becomes 35. A
                    // non-numeric value throws NumberFormatException.
                    handleLevelUpgrade(
                        ActiveReportingBean(
                            if (it.exp.isNullOrEmpty()) 0 else it.exp.toInt(),
                            it.level,
                            it.level_upgrade,
                            it.next_level,
                            it.next_level_tx
                        ),
                        "追剧奖励"
                    )
                }
            }
            // Lottery progress is refreshed only for chasing-drama requests; the lottery path
            // always passes "1".
            if (!TextUtils.isEmpty(chasing_drama)) {
                mDatabind.wxNineLotteryView.refreshProgress()
            }
        }, {
            // On failure, a message shows only when the error text is non-empty.
            if (it.errorMsg.isNotEmpty()) {
                DialogHelper.showMessage(it.errorMsg)
            }
        }))
    }


    /**
     * 新手现金 取 userData 里的
     */
    private fun showNewUserMoney() {
        // Missing config or a missing red packet counts as 0f money.
        val new_user_money = AppConfigHolder.appConfig?.userData?.new_user_red?.money ?: 0f
        // The animation shows only for a user whose isNew is 1 and whose money is positive; for
        // example, 0.3f is shown as "0.3", while 0f or isNew 0 shows nothing.
        if (AppConfigHolder.appConfig?.userData?.isNew == 1 && new_user_money > 0) {
            mDatabind.withlevelView.startRedPaperAnim(new_user_money.toString(),null)
        }
        
    }

    /**
     * 跳转短剧详情
     */
    private fun jumpToDetail(drama: DPDrama) {
        // The lottery float view stops receiving EventBus events before the detail screen opens.
        EventBus.getDefault().unregister(mDatabind.wxNineLotteryView)
        Analytics.getInstance().onEvent(requireContext(), "juchang_list_click")
        // The detail screen receives the drama as JSON under "key_drama" and is opened for a
        // result through the shared launcher.
        BaseReplaceFragmentActivity.launchForResult(
            CsjDramaDetailFragment(),
            mActivity,
            bundleOf(Pair("key_drama", JsonUtils.toJson(drama))),
            resultLauncher
        )
    }
}
