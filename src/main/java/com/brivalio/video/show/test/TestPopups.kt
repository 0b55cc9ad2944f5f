/*
 * Opens a popup chosen by its name, filled with fixed sample texts and amounts, and shows it
 * through XPopup. Some entries show nothing at once: they open their dialog after a request or
 * through the dialog's own static show. The red coupon popup plays a rewarded ad and then replaces
 * itself with its doubled version. The clock-in and deposit popups start videoOnRequest, which
 * waits on the app-wide rewardLiveData for the dialog's video request.
 */
package com.brivalio.video.show.test

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.brivalio.v.show.plays.dialog.EnvelopeRewardResultDialog
import com.brivalio.v.show.plays.dialog.EnvelopeWithdrawFailDialog
import com.brivalio.v.show.plays.dialog.GetRedPaperResultDialog
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog
import com.brivalio.v.show.ui.dialog.ClockInRewardDialog
import com.brivalio.v.show.ui.dialog.ClockInTipsDialog
import com.brivalio.v.show.ui.dialog.DepositSuccessDialog
import com.brivalio.v.show.ui.dialog.ExitToRetainDialog
import com.brivalio.v.show.ui.dialog.ExpDialog
import com.brivalio.v.show.ui.dialog.LevelExpProgressDialog
import com.brivalio.v.show.ui.dialog.LevelHintDialog
import com.brivalio.v.show.ui.dialog.MkggDialog
import com.brivalio.v.show.ui.dialog.NewPeopleAcceptanceCardDialog
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog
import com.brivalio.v.show.ui.dialog.VipRechargeDialog2
import com.brivalio.v.show.ui.dialog.ZjyjlBottomDialog
import com.brivalio.v.show.ui.dialog.ZjyjlGetPassCardDialog
import com.brivalio.v.show.ui.fragment.WithdrawFragment
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment
import com.brivalio.v.show.ui.util.AdCallback
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.brivalio.v.show.ui.util.LoginHelper
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.garrilix.common.bean.NewGetRedPaperModel
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.app.appState
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdLoader
import unnamed.AppConfigHolder
import unnamed.DateFormatter
import unnamed.DialogHelper
import unnamed.JsonUtils
import unnamed.PrefsStore
import unnamed.Router
import unnamed.WechatAuthHelper

/** Developer entries (TestFragment's popup buttons) for the popups that nothing else opens. */
object TestPopups {
    /**
     * Any name not matched below falls to the else branch and opens the single red coupon popup,
     * so a misspelt name still shows something.
     */
    fun show(activity: FragmentActivity, name: String) {
        // Branches that give null show nothing here: they show their dialog later or through the
        // dialog class's own show.
        val popup: BasePopupView? = when (name) {
            "新人福利倒计时" -> NewPeopleWelfareDialog(activity, 2, 3) { dialog, code -> if (code == 0) dialog.dismiss() }
            "新人承接卡" -> null.also {
                // Fetches the configured new-user drama; on success the acceptance card is shown
                // with its data, and on failure the error message is toasted.
                RequestManager().getDramasInfo(AppConfigHolder.config.short_play_config.newpeople_dramaId, "0",
                    RequestManagerFailKT({ bean ->
                        show(activity, NewPeopleAcceptanceCardDialog(activity).apply {
                            dramasInfoBean = bean
                            // A drama without a numeric id is requested as id 0.
                            callback = { dialog, drama -> dialog.dismiss(); play(activity, drama?.id?.toLongOrNull() ?: 0L) }
                        })
                    }, { DialogHelper.showToast(it.errorMsg) }))
            }
            "打卡奖励" -> ClockInRewardDialog(activity, "0.30元").also { videoOnRequest(activity) }
            "打卡规则" -> ClockInTipsDialog(activity, ApiClient.baseUrl() + "/h5/clock_in_rules")
            "存入成功" -> DepositSuccessDialog(activity).also { videoOnRequest(activity) }
            "经验提示" -> ExpDialog(activity, "+68经验", "再得32经验升到5级")
            "等级提示" -> LevelHintDialog(activity, "升级提示", "等级5可提现1元", "再看3个视频即可升级", "去升级") { dialog, _ -> dialog.dismiss() }
            "等级进度" -> LevelExpProgressDialog(activity, "升级进度", "当前经验68/100", "继续追剧") { dialog, _ -> dialog.dismiss() }
            "免看广告" -> if (PrefsStore.get("KEY_DAY_SHOW_MKGG_DIALOG") == DateFormatter.formatNow("yyyy-MM-dd")) null
            else MkggDialog(activity).apply {
                // Only reached when the stored day differs from today's yyyy-MM-dd date, so a
                // saved date equal to today suppresses this popup.
                title = "看视频，今日免看广告"
                priceStr = "¥25开通会员 全站免广告"
                // Code 1 plays the ad; any other code opens the membership recharge popup instead.
                toGetCallback = { dialog, code ->
                    dialog.dismiss()
                    if (code == 1) AdLoader.showAd(activity, "免看广告", AdCallback()) else show(activity, VipRechargeDialog2(activity))
                }
            }
            "退出挽留" -> ExitToRetainDialog(activity, "再看一集就能领红包，确定离开吗？") { activity.finish() }
            "追剧赢奖励" -> ZjyjlBottomDialog(activity) { it.dismiss() }.apply { viewModel.requestPassData() }
            "获得通关卡" -> ZjyjlGetPassCardDialog(activity) { it.dismiss(); show(activity, "追剧赢奖励") }
            "红包奖励" -> null.also { EnvelopeRewardResultDialog.show(activity, "0.30", 3) }
            "打款失败" -> null.also { EnvelopeWithdrawFailDialog.show(activity, 1) { LoginHelper.init(); LoginHelper.login() } }
            "提现任务" -> WithdrawSuccessNewDialog(activity, "提现成功", 1, 0.3f, "看3个视频即可再提现0.3元") {
                if (it == 1) WithdrawFragment.newInstance().show(activity.supportFragmentManager, null)
            }
            "未绑定账号" -> PayBindDialog(activity, 1, { WechatAuthHelper.getInstance().startAuth(activity) { DialogHelper.showToast("微信绑定成功") } }) {
                // The second callback goes to the login route; the first starts WeChat
                // authorisation and toasts once it succeeds.
                Router.navigation(Router.LOGIN)
            }
            "领取红包" -> GetRedPaperResultDialog(activity, NewGetRedPaperModel.Result("领取成功", 500, "0.05", 1500, "0.15元")) {}
            else -> redCoupon(activity, false)
        }
        // This call resolves to the private BasePopupView overload, not back into this method.
        popup?.let { show(activity, it) }
    }

    private fun show(activity: FragmentActivity, popup: BasePopupView) = XPopup.Builder(activity).asCustom(popup).show()

    /** Opens the drama SDK's drama [id] in the player. */
    private fun play(activity: FragmentActivity, id: Long) = DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String) = DialogHelper.showToast(msg)

        override fun onSuccess(dramaList: MutableList<DPDrama>?, extra: MutableMap<String, Any>?) {
            // An empty or null list ends the request silently.
            val drama = dramaList?.firstOrNull() ?: return
            BaseReplaceFragmentActivity.replaceFragment(CsjDramaDetailFragment(), activity, bundleOf("key_drama" to JsonUtils.toJson(drama)))
        }
    })

    /** Its video button plays an ad, then the double reward shows in its place. */
    private fun redCoupon(activity: FragmentActivity, double: Boolean): BasePopupView {
        // lateinit lets the button lambda refer to the dialog it is passed to; the lambda only
        // runs on a click, after the assignment.
        lateinit var dialog: BasePopupView
        // double picks the amount, false giving +2000 and true +4000, and is also passed on to the
        // dialog.
        dialog = RedCouponResultDialog(activity, GlobBean.ListDTO(if (double) "+4000红包券" else "+2000红包券", null, null, null, true), double, {}) {
            AdLoader.showAd(activity, "红包券翻倍", object : AdCallback() {
                override fun onRewarded(adType: Int, source: String) {
                    // The rewarded ad closes the current popup before opening the doubled one,
                    // whose own button can chain again the same way.
                    dialog.dismiss()
                    show(activity, redCoupon(activity, true))
                }
            })
        }
        return dialog
    }

    /**
     * The one observer currently waiting on rewardLiveData, kept so that the next call can remove
     * it first.
     */
    private var pending: Observer<Int?>? = null

    /** The dialog's video button asks for a video through rewardLiveData; this plays it. */
    private fun videoOnRequest(activity: FragmentActivity) {
        val request = appState().rewardLiveData
        // Without this removal, opening two such popups would leave two observers and play two ads
        // for one request.
        pending?.let { request.removeObserver(it) }
        // Clears the last value first, because LiveData hands its current value to a new observer
        // at once, and a leftover 0 would start an ad before any click.
        request.value = null
        // Observes with the activity's lifecycle, so it stops being called once that activity is
        // destroyed.
        pending = Observer<Int?> {
            // Only the value 0 counts as a request; null and other values are ignored and keep the
            // observer waiting.
            if (it != 0) return@Observer
            // Removes itself so that one request plays one ad.
            request.removeObserver(pending!!)
            AdLoader.showAd(activity, "打卡红包", object : AdCallback() {
                override fun onRewarded(adType: Int, source: String) = DialogHelper.showToast("奖励已到账")
            })
        }.also { request.observe(activity, it) }
    }
}
