/*
 * Embeds the SDK's short drama player in this screen and locks episodes behind an unlock flow
 * driven by server home-page data, whose ji_shu set holds the unlocked episode numbers. The drama
 * is read from the arguments, and the SDK widget is created once the SDK has started, either at
 * once or after a DpInitEvent. The home page is requested at the same time. The SDK listener
 * decides per episode in isNeedBlock, and if the home page has not arrived yet it sets
 * waitingUnlock so onHomePageLoaded can decide later. A free unlock and a rewarded ad both end in
 * unlockDrama, which extends ji_shu and calls the SDK's stored reward callback. The floating
 * withdraw, level-upgrade and lottery views are wired in initListeners and fed by
 * requestGetUserRewardExpAndMoney.
 */
package com.brivalio.v.show.ui.fragment.csjdrama

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentDramaDetailCsjBinding
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog
import com.garrilix.common.bean.drama.DramaRedBean
import com.brivalio.v.show.ui.dialog.UnlockLoadingDialog
import com.brivalio.v.show.ui.util.AdCallback
import com.brivalio.v.show.ui.view.DramaPlayPlaceHolder
import com.brivalio.v.show.ui.view.JLWithdrawLevelView
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView
import com.brivalio.v.show.ui.view.WxNineLotteryAccFloatView
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLog
import unnamed.ActionGate
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.DialogHelper
import unnamed.DpInitEvent
import unnamed.JsonUtils
import unnamed.ScreenUtil
import unnamed.StatusBarUtil

class CsjDramaDetailFragment : BaseDbFragment<DPDramaDetailViewModel, FragmentDramaDetailCsjBinding>() {
    /**
     * Parsed from the arguments, then overwritten field by field in onDPPageChange as the SDK
     * switches episodes. It may stay null, in which case callers fall back to id 0 and default
     * indexes.
     */
    private var drama: DPDrama? = null
    /**
     * The SDK drama widget; it is null until createDramaWidget runs, and its fragment receives
     * this fragment's lifecycle and visibility calls.
     */
    private var widget: IDPWidget? = null
    private var needUnlock = false // 当前剧集是否需要解锁
    /**
     * Set when isNeedBlock runs before homePageBean exists; onHomePageLoaded clears it and makes
     * the deferred lock decision for currentIndex.
     */
    private var waitingUnlock: Boolean = false
    /**
     * The last episode number evaluated by isNeedBlock; the deferred check and the episode
     * selector read it.
     */
    private var currentIndex: Int = 1 // 默认是1集
    /**
     * An episode picked outside the SDK, from the arguments or the selector. isNeedBlock checks it
     * instead of the SDK's index, and resets it to -1 only once the home page is known.
     */
    private var pendingIndex: Int = -1 // -1代表没有待处理的
    /**
     * Kept from showAdIfNeeded. Calling onDramaRewardArrived on it lets the SDK play the blocked
     * episode, and it stays set, so later unlocks call the same one.
     */
    private var rewardCallback: IDPDramaListener.Callback? = null
    private var loadingDialog: Dialog? = null
    private var videoPaused = false
    /**
     * Guards ensureWidgetCreated, so the SDK-start path and the DpInitEvent path together build
     * the widget once.
     */
    private var widgetCreated = false

    /**
     * Mirrors playback state: setIndex(0) on pause or block, setIndex(1) on play or continue.
     */
    private var player: DramaPlayPlaceHolder? = null

    companion object {
        private val TAG: String = CsjDramaDetailFragment::class.java.simpleName
        fun log(msg: String?) {
            AppLog.d(TAG, msg.toString())
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The msg argument is ignored. One non-cancelable dialog is created lazily and reused, so the
     * user cannot dismiss it while an unlock request runs.
     */
    override fun showLoading(msg: String) {
        dismissLoading()
        if (loadingDialog == null) {
            loadingDialog = UnlockLoadingDialog(requireContext()).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        if (loadingDialog?.isShowing == true) return
        loadingDialog?.show()
    }

    /**
     * Binds DramaActions as the layout's click handler, then requests the home page that supplies
     * the unlocked set and lock_num.
     */
    override fun initData() {
        mDatabind.run {
            click = DramaActions()
            vm = mViewModel
        }
        requestDramaInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        // The drama arrives as a JSON string under "key_drama" and is deserialized here.
        drama = JsonUtils.fromJson(arguments?.getSerializable("key_drama") as? String, DPDrama::class.java)
        // Seeds the first isNeedBlock call, so the episode from the arguments is checked rather
        // than whichever index the SDK reports.
        pendingIndex = drama?.index ?: -1
        // When the SDK has not started, the fragment registers for DpInitEvent and creates the
        // widget from onDPInitEvent instead; onDestroy unregisters it.
        if (DPSdk.isStartSuccess()) {
            ensureWidgetCreated()
        } else {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        initListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DpInitEvent) {
        // A failed init event leaves the widget uncreated.
        if (event.isSuccess()) {
            ensureWidgetCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        Analytics.getInstance().onPageStart(null, "jujibofang_view")
        // Keeps the screen on only while this page is resumed; onPause clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The widget's fragment gets onResume and onPause forwarded from here, alongside the page
        // analytics start and end.
        widget?.fragment?.onResume()
        player?.bindActivity(this.mActivity)
    }

    override fun onPause() {
        super.onPause()
        log("onPause")
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Analytics.getInstance().onPageEnd(null, "jujibofang_view")
        widget?.fragment?.onPause()
        player?.refresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes visibility changes on to the SDK fragment so its playback follows this page.
        widget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        widget?.fragment?.onHiddenChanged(hidden)
    }

    override fun createObserver() {
        // Three observers: stopping the floating views, loading the home page, and showing the
        // reward for a paid unlock.
        mViewModel.stopFloatingEvent().observe(this) {
            onStopFloatingEvent(it)
        }
        mViewModel.homePageData().observe(this) {
            onHomePageLoaded(it)
        }
        mViewModel.unlockRedBean.observe(this) { it?.let { showUnlockSuccess(it) } }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDramaInfo() {
        mDatabind.run {
            drama?.scriptName = ""
            bottomLayout.tvTitle.text = "${drama?.title ?: ""}"
            bottomLayout.tvEpisode.text = "第${drama?.index ?: 0}集 | 共${drama?.total ?: 0}集 ${if (drama?.status == 0) "已完结" else "未完结"}"
        }
    }

    /**
     * 剧集解锁回调
     */
    private val dramaListener: IDPDramaListener = object : IDPDramaListener() {
        // Returning true makes the SDK block the episode. Example: ji_shu {1,2,3}, pendingIndex
        // -1, index 4 gives needUnlock true, shows the pause icon and blocks. If the home page is
        // missing, it blocks, defers the decision and keeps pendingIndex.
        override fun isNeedBlock(
            currentDrama: DPDrama?,
            index: Int,
            extMap: MutableMap<String, Any>?
        ): Boolean {
            Log.d(
                TAG,
                "isNeedBlock() called with: drama = $currentDrama, index = $index, map = $extMap"
            )
            val targetIndex = if (pendingIndex == -1) index else pendingIndex
            currentIndex = targetIndex
            // 使用 SDK 回调的准确 index 来更新状态和判断解锁
            if (homePageBean == null) {
                waitingUnlock = true
                return true
            }
            needUnlock = !(homePageBean?.ji_shu ?: emptySet()).contains(targetIndex)
            if (needUnlock) {
                mDatabind.ivPause.visible()
                videoPaused = true
                player?.setIndex(0)
            }
            pendingIndex = -1
            return needUnlock
        }

        override fun onDPClose() {
            super.onDPClose()
            log("onDPClose")
        }

        // Copies the new episode's id, title, cover, status and index from extMap into drama by
        // direct casts, then pushes the drama to the view model and the title bar.
        override fun onDPPageChange(index: Int, extMap: MutableMap<String, Any>?) {
            super.onDPPageChange(index, extMap)
            log("onDPPageChange:${extMap?.toString()}")
            drama?.run {
                id = extMap?.get("drama_id") as Long
                title = extMap["title"] as String
                coverImage = extMap["cover_image"] as String
                status = extMap["status"] as Int
                this.index = extMap["index"] as Int
            }
            mViewModel.updateDrama(drama)
            updateDramaInfo()
        }

        override fun onDPRequestFail(code: Int, msg: String?, extMap: MutableMap<String, Any>?) {
            super.onDPRequestFail(code, msg, extMap)
            log("onDPRequestFail:${extMap?.toString()}")
        }

        override fun onDPRequestStart(extMap: MutableMap<String, Any>?) {
            super.onDPRequestStart(extMap)
            log("onDPRequestStart:${extMap?.toString()}")
        }

        override fun onDPRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
            super.onDPRequestSuccess(data)
            // Shows the pause overlay once the SDK's data request succeeds.
            mDatabind.ivPause.visible()
        }

        // Seeking within a locked episode reopens the unlock dialog, preferring drama's index over
        // the SDK's.
        override fun onDPSeekTo(index: Int, duration: Long) {
            super.onDPSeekTo(index, duration)
            // 检查当前集是否需要解锁
            if (needUnlock) {
                showUnlockDialog(drama?.index ?: index)
            }
            log("onDPSeekTo:")
        }

        override fun onDPVideoCompletion(extMap: MutableMap<String, Any>?) {
            super.onDPVideoCompletion(extMap)
            log("onDPVideoCompletion:${extMap?.toString()}")
        }

        // Playback flags are updated first, but the pause overlay stays while the episode is
        // locked.
        override fun onDPVideoContinue(extMap: MutableMap<String, Any>?) {
            super.onDPVideoContinue(extMap)
            videoPaused = false
            player?.setIndex(1)
            if (needUnlock) {
                mDatabind.ivPause.visible()
                return
            }
            mDatabind.ivPause.gone()
            log("onDPVideoContinue:${extMap?.toString()}")
        }

        override fun onDPVideoOver(extMap: MutableMap<String, Any>?) {
            super.onDPVideoOver(extMap)
            log("onDPVideoOver:${extMap?.toString()}")
        }

        // Shows the overlay only for locked episodes, but always marks playback as paused.
        override fun onDPVideoPause(extMap: MutableMap<String, Any>?) {
            Log.d(TAG, "onDPVideoPause() called with: map = $extMap")
            super.onDPVideoPause(extMap)
            if (needUnlock) {
                mDatabind.ivPause.visible()
            }
            videoPaused = true
            player?.setIndex(0)
            log("onDPVideoPause:${extMap?.toString()}")
        }

        // Locked episodes keep the overlay and are neither reported nor marked playing. A play is
        // reported only when extMap is non-empty, with both values stringified, so a missing key
        // reports "null".
        override fun onDPVideoPlay(extMap: MutableMap<String, Any>?) {
            super.onDPVideoPlay(extMap)
            Log.d(TAG, "onDPVideoPlay() called with: map = $extMap")
            if (needUnlock) {
                mDatabind.ivPause.visible()
                return
            }
            extMap?.let {
                if (it.isNotEmpty()) {
                    val dramaId = it["drama_id"].toString()
                    val index = it["index"].toString()
                    mViewModel.reportPlay(dramaId, index)
                }
            }
            mDatabind.ivPause.gone()
            videoPaused = false
            player?.setIndex(1)
            log("onDPVideoPlay:${extMap?.toString()}")
        }

        // Stores the SDK callback that unlockDrama or onHomePageLoaded calls later. Before the
        // home page loads no dialog is shown; onHomePageLoaded shows it if isNeedBlock left
        // waitingUnlock set.
        override fun showAdIfNeeded(
            drama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            extMap: MutableMap<String, Any>?
        ) {
            Log.d(TAG, "showAdIfNeeded() called with: drama = $drama, callback = $callback, map = $extMap")
            rewardCallback = callback
            if (homePageBean == null) return
            // 获取当前需要解锁的集数
            val unlockIndex = extMap?.get("index") as? Int ?: 1
            showUnlockDialog(unlockIndex)
        }
    }

    /**
     * Withdraw state changes are accepted and ignored.
     */
    private val withdrawListener = object : JLWithdrawLevelView.WithdrawStateListener {
        override fun onWithdrawStateChanged(canWithdraw: Boolean) {
        }
    }

    // 首页数据
    private var homePageBean: HomePageBean? = null

    private var unlockPopup: BasePopupView? = null

    /**
     * Reads lock_num from the view model and sends a zero-based episodeIndex, so position 4
     * becomes 3. Any popup already shown is dismissed first, so only one is open at a time.
     */
    private fun showUnlockDialog(position: Int) {
        //  默认两集解锁
        Analytics.getInstance().onEvent(AppState.appContext, "shuajuunlockpopup_show")
        val unlockNum = mViewModel.homePageData().value?.lock_num ?: 2
        val params = DramaIaaUnlockDialog.DramaUnlockParams(
            dramaId = drama?.id?.toString() ?: "0",
            dramaName = drama?.title ?: "",
            dramaCover = drama?.coverImage ?: "",
            episodeIndex = position - 1,
            totalEpisodes = unlockNum
        )
        if (unlockPopup != null && unlockPopup?.isShow() == true) unlockPopup?.dismiss()
        unlockPopup = XPopup.Builder(mActivity)
            .maxWidth((ScreenUtil.getScreenWidth(mActivity) * 0.9f).toInt())
            .asCustom(
                DramaIaaUnlockDialog(
                    requireActivity(),
                    params,
                    { dialog, which ->
                        dialog.dismiss()
                        when (which) {
                            // The free choice unlocks only this episode, without the success
                            // toast, and only when the view model allows it; the interstitial
                            // follows right after.
                            0 -> {
                                if (mViewModel.canFreeUnlock()) {
                                    unlockDrama("", listOf(position), false)
                                    /*插屏广告*/
                                    showCpAd(10015)
                                }
                            }

                            // The ad choice runs the rewarded ad, whose success unlocks lock_num
                            // episodes.
                            1 -> {
                                showAd(position)
                            }
                        }
                    })
            )
        unlockPopup?.show()
    }

    /** An ad's unlock paid: the success dialog, whose confirm opens the circle red packet. */
    private fun showUnlockSuccess(bean: DramaRedBean) {
        // Clearing the LiveData keeps the same bean from being shown again when the observer fires
        // once more.
        mViewModel.unlockRedBean.value = null
        XPopup.Builder(mActivity).asCustom(DramaUnlockSuccessDialog(mActivity, bean) {
            if (it) XPopup.Builder(mActivity).asCustom(DramaCircleRedDialog(mActivity, {}) { gold, yb ->
                ToastHelper.showToast("获得${gold}金币 ${yb}元宝")
            }).show()
        }).show()
    }

    private fun showAd(position: Int) {
        // The chain runs in order: ad success, then the watch report, then the unlock-reward
        // request. Only when that request succeeds are the ad reward granted and the episodes
        // unlocked.
        AdLoader.showRewardAd(requireActivity(), "短剧解锁弹窗", true, object : AdCallback() {
            override fun onFail(code: Int) {
                super.onFail(code)
                DialogHelper.showToast("解锁失败")
            }

            override fun onClose(code: Int) {
                super.onClose(code)
            }

            override fun success(
                code: Int,
                ecpm: String
            ) {
                super.success(code, ecpm)
                showLoading("正在解锁...")
                mViewModel.reportAdWatched()
                mViewModel.requestUnlockReward(RequestManagerFailKT({
                    VideoShowUtil.onAdUnlock()
                    requestGetUserRewardExpAndMoney(ecpm) // 发放广告奖励
                    mViewModel.homePageData().value?.let { pageBean ->
                        val unlockNum = pageBean.lock_num
                        // Starts with the current episode and adds lock_num - 1 more, moving
                        // forward and wrapping from total back to 1.
                        val episodesToUnlock = mutableListOf<Int>()
                        episodesToUnlock.add(drama?.index ?: 1)
                        var nextEpisode = drama?.index ?: 1
                        // Example: index 5, total 6, lock_num 3, ji_shu {1,2,6}. After 5, the next
                        // is 6, which is unlocked, so it wraps to 1, then 2, then takes 3; the
                        // next pass takes 4. The result is [5,3,4].
                        for (i in 1 until unlockNum) {
                            nextEpisode = if (nextEpisode >= drama?.total ?: 0) 1 else nextEpisode + 1
                            // Episodes already in ji_shu are skipped while some episode is still
                            // locked; when the current one is the only one, the slot repeats it.
                            while (pageBean.ji_shu.contains(nextEpisode) && pageBean.ji_shu.size < (drama?.total ?: 0)) { // 已经解锁的跳过
                                nextEpisode = if (nextEpisode >= drama?.total ?: 0) 1 else nextEpisode + 1
                            }
                            episodesToUnlock.add(nextEpisode)
                        }
                        unlockDrama(ecpm, episodesToUnlock)
                    }
                }, {
                    DialogHelper.showToast("解锁失败")
                    dismissLoading()
                }))
            }
        })
    }

    /**
     * Only the failure callback acts, with a toast; show and close are ignored.
     */
    private fun showCpAd(adCode: Int) {
        AdLoader.showInterstitialAd(
            requireActivity(), adCode,
            {
            },
            {
            },
            {
                DialogHelper.showToast("加载失败")
            }
        )
    }

    /**
     * The flag is set after the first call, whatever createDramaWidget produced.
     */
    private fun ensureWidgetCreated() {
        if (widgetCreated) return
        createDramaWidget()
        widgetCreated = true
    }

    @SuppressLint("SetTextI18n")
    private fun createDramaWidget() {
        // Detail config uses the "specific" mode with this fragment's listener and no ad listener.
        // It starts at drama's id and index with zero played duration.
        updateDramaInfo()
        widget = DPSdk.factory()?.createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .detailConfig(
                    DPDramaDetailConfig
                        .obtain("specific")
                        .bottomOffset(42)
                        .scriptTipsTopMargin(5)
                        .listener(dramaListener)
                        .adListener(null)
                ).id(drama?.id ?: 0L) // 短剧id
                .index(drama?.index ?: 0) // 短剧index
                .currentDuration(0) // 播放时长
        )
        widget?.let { widget ->
            if (!isAdded) return
            childFragmentManager.beginTransaction().run {
                replace(R.id.fl_container, widget.fragment)
                // The synchronous commit attaches widget.fragment before its lifecycle is observed
                // and before its title and close views are looked up below.
                commitNowAllowingStateLoss()
            }
            widget.fragment.lifecycle.addObserver(lifecycleObserver)
            view?.run {
                findViewById<TextView?>(R.id.ttdp_drama_detail_title)?.gone()
                findViewById<ImageView?>(R.id.ttdp_drama_detail_close)?.gone()
            }
        }
    }

    /**
     * Hides the SDK's own title and close views once, on the widget fragment's first resume, when
     * its view exists; handled stops later resumes from repeating it.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        private var handled = false
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (handled) return
            handled = true
            widget?.fragment?.view?.let { rootView ->
                rootView.findViewById<View?>(R.id.ttdp_drama_detail_title)?.gone()
                rootView.findViewById<View?>(R.id.ttdp_drama_detail_close)?.gone()
            }
        }
    }

    private fun stopFloatingViews() {
        mDatabind.wxNineLotteryView.stop()
        mDatabind.levelUpgradeView.stop()
    }

    /**
     * 获取用户激励视频的经验、金币，弹出对应积分提示框
     */
    private fun requestGetUserRewardExpAndMoney(id: String?, chasingDrama: String = "") {
        // Throttled through ActionGate under this method's name with 800 as its limit argument. A
        // null id does nothing.
        if (!ActionGate.allow("requestGetUserRewardExpAndMoney", 800)) {
            return
        }
        id ?: return
        mViewModel.requestUserRewardExpAndMoney(id, chasingDrama, RequestManagerFailKT({ bean ->
            mDatabind.withdrawLevelView.startRedPaperAnim(bean?.money, bean?.exp) {
                //关卡升级处理
                if (bean != null) {
                    val mActiveReportingBean = ActiveReportingBean(
                        exp = bean.exp.let { exp -> if (exp.isNullOrEmpty()) 0 else exp.toInt() },
                        level = bean.level,
                        level_upgrade = bean.level_upgrade,
                        next_level = bean.next_level,
                        next_level_tx = bean.next_level_tx
                    )
                    handleLevelUpgrade(mActiveReportingBean, "追剧奖励")
                }
            }
            //避免解锁时，关卡升级展示错乱
            if (!TextUtils.isEmpty(chasingDrama)) {
                mDatabind.wxNineLotteryView.stop()
            }
        }, {
            // Errors are toasted only when they carry a message.
            if (it.errorMsg.isNotEmpty()) DialogHelper.showToast(it.errorMsg)
        }))
    }

    private fun handleLevelUpgrade(mActiveReportingBean: ActiveReportingBean?, from: String) {
        mActiveReportingBean?.let {
            val levelUpgrade = it.level_upgrade
            val level = it.level
            val nextLevel = it.next_level
            val nextLevelTx = it.next_level_tx
            //处理关卡信息
            if ((levelUpgrade) > 0) {
                showLevelUpgrade(level, nextLevel, nextLevelTx)
            }
        }
    }

    private fun requestDramaInfo() {
        // Without a drama the home page is requested for id "0".
        mViewModel.requestHomePage(drama?.id?.toString() ?: "0")
    }

    private fun onHomePageLoaded(homeBean: HomePageBean) {
        // Results that arrive after the fragment is destroyed are dropped.
        if (isFragmentDestroy) return
        homePageBean = homeBean
        // 处理后端返回的赠送集
        val totalFreeEpisodes = homeBean.duanju_mianfei_num
        if (totalFreeEpisodes > 0) {
            // Adds the free episodes 1..N to ji_shu without duplicates. Example:
            // duanju_mianfei_num 3 and ji_shu {5} give {5,1,2,3}.
            for (episode in 1..totalFreeEpisodes) {
                homePageBean?.ji_shu?.let { jiShu ->
                    if (!jiShu.contains(episode)) {
                        jiShu.add(episode)
                    }
                }
            }
        }
        // 重新计算当前剧集解锁状态
        if (waitingUnlock) {
            waitingUnlock = false
            needUnlock = !(homePageBean?.ji_shu ?: emptySet()).contains(currentIndex)
            if (needUnlock) {
                showUnlockDialog(drama?.index ?: 1)
            } else {
                // 通知上游解锁完成
                rewardCallback?.onDramaRewardArrived()
                unlockPopup?.dismiss()
            }
        }
    }

    private fun unlockDrama(
        ecpm: String?,
        tempJinShu: List<Int>,
        isToast: Boolean = true
    ) {
        showLoading("")
        // Episodes are sent comma-joined, so [5,3,4] becomes "5,3,4". On success they join ji_shu,
        // the lock clears, and the SDK is told to play.
        mViewModel.unlockDrama(
            ecpm ?: "",
            drama?.id?.toString() ?: "0",
            tempJinShu.joinToString(","),
            {
                dismissLoading()
                homePageBean?.ji_shu?.addAll(tempJinShu)
                needUnlock = false
                rewardCallback?.onDramaRewardArrived()
                // The toast reports lock_num, not the size of the list that was sent.
                if (isToast) ToastHelper.showToast("成功解锁${homePageBean?.lock_num}集剧情!")
            },
            {
                dismissLoading()
                ToastHelper.showToast("解锁失败")
            })
    }

    /**
     * Bound as the layout's click handler in initData, so the layout calls these methods.
     */
    inner class DramaActions {
        private var episodeDialog: DPDramaSelectedDialog? = null

        fun syncDramaIndex() {
            // Reopens the unlock dialog when the current episode is still locked.
            if (needUnlock) {
                showUnlockDialog(drama?.index ?: 0)
            }
        }

        fun finishActivity() {
            requireActivity().finish()
        }

        fun showEpisodeSelector() {
            episodeDialog = DPDramaSelectedDialog()
            // A new selector is built on each call, filled with the unlocked set and currentIndex,
            // so it can mark each episode.
            episodeDialog?.setData(drama ?: DPDrama(), homePageBean?.ji_shu ?: emptySet(), currentIndex)
            episodeDialog?.setOnDramaClickListener(object : DPDramaSelectedDialog.OnDramaClickListener {
                override fun onDPDrameClickListener(num: Int) {
                    Log.d(TAG, "onDPDrameClickListener() called with: num = $num")
                    // 选中新的集数的时候，widget.setCurrentDramaIndex(num)
                    episodeDialog?.dismissAllowingStateLoss()
                    // Picking the current locked episode reopens the dialog. Any pick then sets
                    // pendingIndex, so isNeedBlock checks the chosen number when the SDK switches.
                    if (num == drama?.index && needUnlock) showUnlockDialog(num)
                    pendingIndex = num
                    widget?.setCurrentDramaIndex(num)
                }
            })
            if (episodeDialog?.isAdded == false) {
                episodeDialog?.show(childFragmentManager, "DPDramaSelectedDialog")
            } else {
                childFragmentManager.beginTransaction().run {
                    show(episodeDialog!!)
                    commitNowAllowingStateLoss()
                }
            }
        }
    }

    private fun initListeners() {
        mDatabind.withdrawLevelView.bindLifecycle(this)
        mDatabind.withdrawLevelView.onListener = withdrawListener
        // Repeats the seeding from initView with the same value.
        pendingIndex = drama?.index ?: -1
        // 关卡升级
        mDatabind.levelUpgradeView.bindLifecycle(this)
        mDatabind.levelUpgradeView.setOnListener(object : LevelUpgradeAccFloatView.LevelUpgradeListener {
            override fun onLevelUpgradeClick(newLevel: String, nextLevel: String, nextLevelTx: String) {
                // A tap on the level upgrade refreshes the withdraw view.
                mDatabind.withdrawLevelView.refresh()
            }
        })
        // 九宫格
        mDatabind.wxNineLotteryView.bindLifecycle(this)
        mDatabind.wxNineLotteryView.setOnRequestAddProgressListener(object : WxNineLotteryAccFloatView.AddProgressListener {
            override fun onAddProgress(ecpm: String) {
                // Lottery progress requests a reward with chasingDrama "1", which also stops the
                // lottery view on success.
                requestGetUserRewardExpAndMoney(ecpm, chasingDrama = "1")
            }
        })
    }

    private fun initStatusBar() {
        StatusBarUtil.setStatusBar(activity)
    }

    private fun showLevelUpgrade(level: String?, nextLevel: String?, nextLevelTx: String?) {
        mDatabind.levelUpgradeView.showUpgrade(level, nextLevel, nextLevelTx)
    }

    private fun onStopFloatingEvent(event: Boolean?) {
        // The event's value is ignored; any emission stops both floating views.
        stopFloatingViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer and destroys the widget. The EventBus check matters because
        // registration happens only when the SDK had not started in initView.
        widget?.fragment?.lifecycle?.removeObserver(lifecycleObserver)
        widget?.destroy()
        player?.release()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
