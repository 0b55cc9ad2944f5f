/*
 * A test screen whose Controller, handed to the layout's binding, opens unlock, level and level-up
 * popups, shows or hides a blocking loading dialog, and fires reward requests through one lazily
 * created RequestHelper. The unlock flow runs in two steps. First unlockReward is requested, and
 * only after it succeeds is the unlock count for "PB7K" requested; a success refreshes the lianxu
 * view, while either failure shows a toast and dismisses loading. The money-reward flow animates
 * the level view, builds an ActiveReportingBean from the reply and passes it to handleReport.
 * handleReport updates the level info only when an upgrade count is positive.
 */
package com.brivalio.video.show.test

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.GetUserRewardExpAndMoneyBean
import com.garrilix.common.bean.drama.DramaAdGetUnlockNumBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.databinding.FragmentTestIaaBinding
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog
import com.brivalio.v.show.ui.util.AdCallback
import com.brivalio.v.show.ui.util.ToastCustomViewHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdLoader
import unnamed.DialogHelper
import unnamed.RequestHelper
import unnamed.ScreenUtil

class TestIAAFragment : BaseDbFragment<BaseViewModel, FragmentTestIaaBinding>(), View.OnClickListener {

    /**
     * Holds at most one loading dialog. showLoading replaces it, and dismissLoading only dismisses
     * it without clearing the reference.
     */
    private var loadingDialog: android.app.Dialog? = null

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading(message: String) {
        // Dismissing the old dialog before the reference is overwritten keeps it from staying on
        // screen untracked. The message argument is not read.
        dismissLoading()
        loadingDialog =
            com.brivalio.v.show.ui.dialog.UnlockLoadingDialog(requireActivity())
        // With both cancel paths off, back and outside taps cannot close it, so only
        // dismissLoading does, from a failure callback or mockDismissLoading.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The Controller goes into the layout's binding variable, so its methods are the actions
        // the test layout can reach.
        mDatabind.controller = Controller()
        initSpanText()
        mDatabind.lianxu.setClickListener(this)
    }

    fun initSpanText() {
        val spanUtils = com.blankj.utilcode.util.SpanUtils()

        mDatabind.linkText.text = spanUtils.create()
    }

    /**
     * Inner, so its methods can use mDatabind, mActivity, the loading methods and the fragment's
     * request methods.
     */
    inner class Controller {


        /**
         * The index is not read. Every dialog action just dismisses the dialog.
         */
        fun unlockDialog(index: Int) {
            val params = DramaIaaUnlockDialog.DramaUnlockParams(
                "xvr",
                "剧集名称",
                "",
                0
            )
            // Dismissing a popup that is still showing before the reference is replaced keeps only
            // one tracked popup visible at a time.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            // Width is capped at 90% of the screen, e.g. a 1080 px screen gives a maxWidth of 972.
            currentPopup =
                XPopup.Builder(mActivity)
                    .maxWidth((ScreenUtil.getScreenWidth(mActivity) * 0.9f).toInt())
                    .asCustom(
                        DramaIaaUnlockDialog(
                            requireActivity(), params
                        ) { dialog, _ ->
                            dialog.dismiss()
                        })
            currentPopup?.show()
        }

        /**
         * Only unlockDialog and mockAdRequest store their popups here. Popups from the other
         * methods are never dismissed by these checks.
         */
        private var currentPopup: BasePopupView? = null

        fun mockAdRequest() {
            val params = DramaIaaUnlockDialog.DramaUnlockParams(
                "PB7K",
                "都市最强狂少",
                "http:\\/\\/img.example\\/cover\\/cover.jpg",
                0
            )
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            currentPopup =
                XPopup.Builder(mActivity)
                    .maxWidth((ScreenUtil.getScreenWidth(mActivity) * 0.9f).toInt())
                    .asCustom(
                        DramaIaaUnlockDialog(
                            requireActivity(), params
                        ) { dialog, action ->
                            dialog.dismiss()
                            // Only action 1 starts the reward chain; any other action just closes
                            // the dialog.
                            if (action == 1) {
                                // The unlock count is requested only inside the reward request's
                                // success callback, so the order is fixed. Neither success path
                                // dismisses the loading dialog, only the failure paths do.
                                requestAdReward(RequestManagerFailKT({
                                    requestUnlockNum("PB7K", RequestManagerFailKT({
                                        mDatabind.lianxu.refreshData()
                                        DialogHelper.showToast("解锁成功")
                                    }, {
                                        DialogHelper.showToast("解锁失败")
                                        dismissLoading()
                                    }))
                                }, {
                                    DialogHelper.showToast("解锁失败")
                                    dismissLoading()
                                }))
                            }
                        })
            currentPopup?.show()
        }

        /**
         * Runs the same two-step chain with no dialog. newDramaUnlockDialog calls it once a
         * rewarded ad succeeds.
         */
        fun mockAdRequest2() {
            requestAdReward(RequestManagerFailKT({
                requestUnlockNum("PB7K", RequestManagerFailKT({
                    mDatabind.lianxu.refreshData()
                    DialogHelper.showToast("解锁成功")
                }, {
                    DialogHelper.showToast("解锁失败")
                    dismissLoading()
                }))
            }, {
                DialogHelper.showToast("解锁失败")
                dismissLoading()
            }))
        }

        /** The new unlock options: watching an ad unlocks as 解锁请求 does; the other options close the dialog. */
        fun newDramaUnlockDialog() {
            XPopup.Builder(mActivity).asCustom(NewDramaUnlockDialog(requireActivity()).apply {
                params = NewDramaUnlockDialog.UnlockParams(1)
                callback = { dialog, type ->
                    dialog.dismiss()
                    if (type == 1) AdLoader.showRewardAd(requireActivity(), "新剧解锁", true, object : AdCallback() {
                        override fun success(code: Int, ecpm: String) = mockAdRequest2()
                    })
                }
            }).show()
        }

        fun mockjl() {
            // The ecpm is fixed at "100" and chasing_drama is left empty. The failure callback
            // does nothing.
            requestMoneyReward("100", "", RequestManagerFailKT({
                // Runs even when the reply is null, passing null money and exp to the animation.
                mDatabind.jLWithdrawLevelView.startRedPaperAnim(it?.money, it?.exp)
                if (it != null) {
                    handleReport(
                        ActiveReportingBean(
                            it.exp?.takeIf { exp -> exp.isNotEmpty() }?.toInt() ?: 0,
                            it.level,
                            it.level_upgrade,
                            it.next_level,
                            it.next_level_tx
                        ), "追剧奖励"
                    )
                }
            }, {
            }))
        }

        fun showToast() {
            ToastCustomViewHelper.Companion.showToast(null, "68经验")
        }

        /**
         * Only index 1 shows the dialog, and the dialog closes only when its callback reports code
         * 1.
         */
        fun levelDialog(index: Int) {
            if (index == 1) {
                XPopup.Builder(context).asCustom(
                    com.brivalio.v.show.ui.dialog.LevelExpDialog(
                        requireContext(), "升级加速奖励", "550经验",
                        com.blankj.utilcode.util.SpanUtils().append("再看").append("5").setForegroundColor(Color.parseColor("#E20000"))
                            .append("个广告\n").append("可再领取").append("2000").setForegroundColor(Color.parseColor("#E20000"))
                            .append("经验值").create(),
                        "继续追剧领红包"
                    ) { dialog, code ->
                        if (code == 1) {
                            dialog.dismiss()
                        }
                    }
                ).apply {
                    show()
                }
            }
        }

        fun showLevelUpDialog() {
            XPopup.Builder(requireContext()).asCustom(
                com.brivalio.v.show.ui.dialog.LevelUpDialog(
                    requireContext(),
                    com.blankj.utilcode.util.SpanUtils().append("您已升级为等级").append("4").setForegroundColor(Color.parseColor("#E20000"))
                        .create(),
                    com.blankj.utilcode.util.SpanUtils().append("到达等级").append("10").setForegroundColor(Color.parseColor("#E20000"))
                        .append("可提现").append("10").setForegroundColor(Color.parseColor("#E20000"))
                        .append("元").create()
                )
            ).apply {
                show()
            }
        }

        fun mockShowLoading() {
            showLoading("")
        }

        fun mockDismissLoading() {
            dismissLoading()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Built on first use and shared by every request method. Its getter gets the JVM name request
     * so its signature does not clash with getRequest.
     */
    @get:JvmName("request") private val request: RequestHelper by lazy { RequestHelper() }
    fun requestUnlockNum(
        compilationsId: String,
        callback: RequestManager.Callback<DramaAdGetUnlockNumBean>
    ) {
        // Passes the id and callback on unchanged. The callback alone decides what happens on
        // success or failure.
        getRequest().getDramaAdUnlockNum(
            compilationsId,
            callback
        )
    }

    fun requestMoneyReward(
        ecpm: String,
        chasing_drama: String,
        callback: RequestManagerFailKT<GetUserRewardExpAndMoneyBean>
    ) {
        getRequest().getUserRewardExpAndMoney(ecpm, chasing_drama, callback)
    }

    fun requestAdReward(
        callback: RequestManager.Callback<Any>
    ) {
        getRequest().unlockReward(
            callback
        )
    }

    fun getRequest(): RequestHelper {
        return request
    }

    /**
     * A null bean, or a level_upgrade of zero or less, leaves the screen unchanged. For example,
     * level_upgrade 1 with level "3" updates the level view and refreshes lianxu.
     */
    private fun handleReport(beanData: ActiveReportingBean?, type: String?) {
        if (beanData != null) {
            beanData.exp
            val upgradeLeft = beanData.level_upgrade
            val currentLevel = beanData.level
            val nextTargetLevel = beanData.next_level
            val unlockEarnings = beanData.next_level_tx
            if (upgradeLeft > 0) {
                showLevelInfo(currentLevel, nextTargetLevel, unlockEarnings)
                mDatabind.lianxu.refreshData()
            }

        }
    }

    private fun showLevelInfo(
        currentLevel: String?,
        nextTargetLevel: String?,
        unlockEarnings: String?
    ) {
        // Level values are passed on as-is, nulls included.
        mDatabind.lianxu.updateLevelInfo(currentLevel, nextTargetLevel, unlockEarnings)

    }
    override fun onClick(v: View?) {
    }


}
