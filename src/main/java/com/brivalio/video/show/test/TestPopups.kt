package com.brivalio.video.show.test

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.brivalio.v.show.ui.dialog.ClockInRewardDialog
import com.brivalio.v.show.ui.dialog.ClockInTipsDialog
import com.brivalio.v.show.ui.dialog.DepositSuccessDialog
import com.brivalio.v.show.ui.dialog.ExitToRetainDialog
import com.brivalio.v.show.ui.dialog.ExpDialog
import com.brivalio.v.show.ui.dialog.LevelExpProgressDialog
import com.brivalio.v.show.ui.dialog.LevelHintDialog
import com.brivalio.v.show.ui.dialog.ZjyjlBottomDialog
import com.brivalio.v.show.ui.dialog.ZjyjlGetPassCardDialog
import com.brivalio.v.show.ui.util.AdCallback
import com.garrilix.common.app.appState
import com.garrilix.common.network.ApiClient
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdLoader
import unnamed.DialogHelper

/** Developer entries (TestFragment's popup buttons) for the popups that nothing else opens. */
object TestPopups {
    val names = listOf("打卡奖励", "打卡规则", "存入成功", "经验提示", "等级提示", "等级进度", "退出挽留", "追剧赢奖励", "获得通关卡")

    fun show(activity: FragmentActivity, name: String) {
        val popup: BasePopupView = when (name) {
            "打卡奖励" -> ClockInRewardDialog(activity, "0.30元").also { videoOnRequest(activity) }
            "打卡规则" -> ClockInTipsDialog(activity, ApiClient.baseUrl() + "/h5/clock_in_rules")
            "存入成功" -> DepositSuccessDialog(activity).also { videoOnRequest(activity) }
            "经验提示" -> ExpDialog(activity, "+68经验", "再得32经验升到5级")
            "等级提示" -> LevelHintDialog(activity, "升级提示", "等级5可提现1元", "再看3个视频即可升级", "去升级") { d, _ -> d.dismiss() }
            "等级进度" -> LevelExpProgressDialog(activity, "升级进度", "当前经验68/100", "继续追剧") { d, _ -> d.dismiss() }
            "退出挽留" -> ExitToRetainDialog(activity, "再看一集就能领红包，确定离开吗？") { activity.finish() }
            "追剧赢奖励" -> ZjyjlBottomDialog(activity) { it.dismiss() }.apply { viewModel.requestPassData() }
            else -> ZjyjlGetPassCardDialog(activity) { it.dismiss(); show(activity, "追剧赢奖励") }
        }
        XPopup.Builder(activity).asCustom(popup).show()
    }

    private var pending: Observer<Int?>? = null

    /** The dialog's video button asks for a video through rewardLiveData; this plays it. */
    private fun videoOnRequest(activity: FragmentActivity) {
        val request = appState().rewardLiveData
        pending?.let { request.removeObserver(it) }
        request.value = null
        pending = Observer<Int?> {
            if (it != 0) return@Observer
            request.removeObserver(pending!!)
            AdLoader.showAd(activity, "打卡红包", object : AdCallback() {
                override fun onRewarded(adType: Int, source: String) = DialogHelper.showToast("奖励已到账")
            })
        }.also { request.observe(activity, it) }
    }
}
