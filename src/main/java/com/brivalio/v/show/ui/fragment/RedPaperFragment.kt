/*
 * Runs the withdrawal screen: a three-column grid of amounts, the balance texts and a withdraw
 * button, all fed by the red paper result held in appState. Each new result or item tap copies the
 * chosen item's fields into this fragment, and the withdraw button checks them in turn: unlock
 * state, balance, daily count, payment binding, watched videos, then captcha or phone
 * verification, before submitWithdraw asks the view model to pay out. Reward ads are requested
 * with type 16000, and their outcomes come back through EventBus to onDpRewardEvent, which is
 * registered in initView and unregistered in onDestroy. Login and verification answers arrive as
 * LiveData observed in createObserver.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appState
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.model.videoshow.YiDunAuthModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupGridRecycler
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoader
import unnamed.AdRequestBuilder
import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.BannerParams
import unnamed.LoginDialogHelper
import unnamed.PrefsStore
import unnamed.RewardAdCallback
import unnamed.UserInfo
import unnamed.WechatHelper
import unnamed.WechatLoginHelper
import unnamed.Analytics
import unnamed.DialogHelper

class RedPaperFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperBinding>() {

    //用户提现数量
    private var payNum = 0

    //比例
    private var goldToYuan = 0.0

    // 点击观看视频
    private var withDrawDialog: AddWithDrawNumDialog? = null

    // 动态注册
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Set when the last chosen item's money is below 0.3; updateWithdrawState reads it so that
     * moving from such an item to a larger one also turns withdrawEnabled off.
     */
    private var lowBalance = false

    // 提现：再看X个视频解锁
    private var dayVideoCount: Int = 0
    /**
     * Videos the chosen item requires; 0 lets checkWithdrawConditions skip the video check,
     * otherwise dayVideoCount must reach it.
     */
    private var needVideoCount: Int = 0

    // 易盾验证码
    private var verifyCaptcha: Boolean = false

    // 提现金额
    private var selectedMoney: Double = 0.0

    /**
     * Server's sjtxToday from the last result; unlike sjtxTodayLive it is always overwritten, and
     * while it is true onSjtxNoticeClick loads no ad.
     */
    private var isSjtxToday = false

    // isVerifyPhone
    private var verifyPhone = false

    /**
     * Latch for requestWithdraw: after the first login dialog shown through it, later calls with
     * show false do nothing.
     */
    private var withdrawRequested = false

    //选中的提现项
    private var selectedUserGold: RedPaperModel.Result.LList.UserGold? = null

    /**
     * Built once in initData and handed to every captcha started by startCaptchaVerify; if
     * initData has not run, the field is still null.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * Lazily built and shared with the withdrawIdLive observer, which finds no match and selects
     * nothing while the list is still empty.
     */
    private val adapter: RedPaperAdapter by lazy { RedPaperAdapter() }

    private val TAG = "RedPaperFragment"

    /**
     * Empty until a result or tap picks an item; onWithdrawClick does nothing while it is empty.
     */
    private var withdrawId = ""

    /**
     * Only the value "random" matters: submitWithdraw passes it on as the sort type, and any other
     * value becomes an empty string.
     */
    private var withdrawType = ""

    /**
     * When it equals "明日登录解锁", the button shows this text and a tap only toasts it instead of
     * loading an unlock ad.
     */
    private var explText = ""

    // captchaId
    private var captchaId = ""

    // verifyMode
    private var verifyMode = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {

        // Answer to verifyCaptchaCode sent from the captcha listener: on success, items needing
        // phone verification go on to the phone step, and all others are submitted right away.
        mViewModel.verifyResultLive.observe(viewLifecycleOwner) {
            if (it.result == true) {
                if (verifyPhone) {
                    checkPhonePermission()
                } else {
                    submitWithdraw()
                }

            } else {
                DialogHelper.showToast("验证失败")
            }
        }

        // Each new result refreshes the balance texts and, if the amount list changed, resets the
        // selection to the first item.
        appState().redPaperResult.observeInFragment(this) {
            handleRedPaperResult(it)
        }

        appState().authCode.observeInFragment(this) { code ->
            handleAuthCode(code)
        }

        mViewModel.wechatOpenLive.observe(viewLifecycleOwner) { url ->
            handleOpenWechat(url)
        }

        appState().userInfo.observeInFragment(this) {
            handleUserInfo(it)
        }

        appState().yiDunAuth.observeInFragment(this) {
            handleYiDunAuth(it)
        }

        // A successful login resumes a withdrawal only if checkPhonePermission stored
        // IS_RED_PAPER_WITH_DRAW earlier; a logout shows the login dialog again.
        appState().loginStatus.observeInFragment(this) {
            handleLoginStatus(it)
        }
        // The amount that 立即赚钱 on the red paper list went to earn stays picked here.
        appState().withdrawIdLive().observe(viewLifecycleOwner) { id ->
            adapter.data.indexOfFirst { it.withdrawId == id }.takeIf { it >= 0 }?.let { onGoldItemClick(adapter, it) }
        }
    }

    override fun initData() {
        // The guard keeps one listener across repeated initData calls.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.log(
                        TAG,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // The validate token is sent to the server whether or not it is empty; the
                    // server's verdict arrives on verifyResultLive, while the toast below only
                    // reacts locally to an empty token.
                    mViewModel.verifyCaptchaCode(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.log(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        AppLog.log(TAG, "YiDunVerify 验证失败 ")
                        DialogHelper.showToast("验证失败")
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            AppLog.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AppLog.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            AppLog.log(TAG, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }
                }

                override fun onReady() {
                    AppLog.log(TAG, "YiDunVerify onReady")
                }

                override fun onError(code: Int, msg: String) {
                    AppLog.log(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        //绑定点击事件
        mDatabind.click = RedPaperClickHandler()
        //绑定
        mDatabind.vm = mViewModel

        // The check avoids registering the same subscriber twice, which EventBus rejects, if the
        // view is rebuilt while the fragment lives.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Registered here, before the fragment is started, as the Activity Result API requires;
        // checkPhonePermission launches it.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            handlePermissionResult(isGranted)
        }

        // With the phone permission already granted, the login dialog is shown once at start; this
        // sets withdrawRequested, so a later permission result will not show it again.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestWithdraw(false, false)
        }

        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        setupGridRecycler(
            mDatabind.rvRedPaper,
            GridLayoutManager(context, 3),
            adapter,
            false
        )

        // Tapping an amount copies its fields into this fragment and moves the highlight.
        adapter.setOnItemClickListener { _, _, position ->
            onGoldItemClick(adapter, position)
        }
    }


    /**
     * 创建并加载RewardAd
     */
    private fun loadRewardAd(rewardType: Int) {
        // Returns when the fragment has no context.
        val activity = context as Activity? ?: return
        val presenter = BestInterFullRewardAdPresenter.getInstance(activity)

        // 16000 is the type onDpRewardEvent accepts, which ties the outcome of this ad to that
        // handler.
        val builder = AdRequestBuilder(activity, 16000)
        builder.configure(rewardType, "", "")
        builder.setListener(null)

        presenter.show(activity, builder.build(), RewardAdCallback(builder))
    }

    override fun layoutId() = R.layout.fragment_red_paper

    override fun onResume() {
        super.onResume()
        // The balance is reloaded each time the tab is shown, since it changes on other pages.
        mViewModel.requestRedPaper()
    }

    // The home tab's withdraw guide leads to this page: once it is opened, the guide ends.
    override fun lazyLoadData() {
        AppKT.txGuideEvent.value = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销Eventbus
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    //更新获取零钱的按钮监听
    inner class RedPaperClickHandler {

        /**
         * The ad is requested only while the server has not marked sjtxToday.
         */
        fun onSjtxNoticeClick() {
            if (!isSjtxToday) {
                loadRewardAd(RewardCodes.REWARD_CLOSED)
            }
        }

        /**
         * 点击零钱
         */
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(withdrawId)) {
                return
            }

            Analytics.getInstance().trackEvent(
                AppState.instance,
                "hongbaodrawout_click"
            )

            // A locked item never reaches the payout checks: the tap either toasts the next-day
            // text or loads an unlock ad, whose UNLOCK_AD event sets sjtxTodayLive.
            if (mViewModel.showMoney.value == false) {
                if (explText == "明日登录解锁") {
                    DialogHelper.showToast(explText)
                } else {
                    loadRewardAd(RewardCodes.UNLOCK_AD)
                }
                return
            }

            // Blocks when the chosen amount exceeds goldToYuan from the last result; for example,
            // 5.0 against 3.2 shows the toast.
            if (selectedMoney > goldToYuan) {
                DialogHelper.showToast("红包不足")
                return
            }

            // payNum comes from payNum1 of the last result; zero or less stops here.
            if (payNum <= 0) {
                DialogHelper.showToast("今日付款次数超过限制，请明日再来！")
                return
            }
            LoginDialogHelper.getInstance().showLoginDialog(mActivity, false)
            // withdrawEnabled picks the branch: true checks the WeChat binding, false the Alipay
            // binding. A stored success flag or a bound state in appState is enough; otherwise
            // binding starts instead of the withdrawal.
            if (mViewModel.withdrawEnabled.value == true) {
                //	微信方式
                if (PrefsStore.getBoolean("IS_SUCCESS_WECHAT")
                    || appState().wechatBound.value == true) {
                    checkWithdrawConditions()
                } else {
                    WechatLoginHelper.getInstance().login(getActivity())
                }
            } else {
                if (PrefsStore.getBoolean("IS_SUCCESS_ALIPAY")
                    || appState().alipayBound.value == true) {
                    checkWithdrawConditions()
                } else {
                    mViewModel.bindAlipay()
                }
            }
        }

        fun enableAlipayFlag() {
            mViewModel.withdrawEnabled.value = true
        }

        fun disableAlipayFlag() {
            mViewModel.withdrawEnabled.value = false
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent) {
        // Events can arrive after the view is gone, and the guard skips them then.
        if (isFragmentDestroy || mViewModel == null) return
        if (event.type == 16000) {
            when (event.code) {
                RewardCodes.UNLOCK_AD  -> {
                    // A true set here survives later refreshes, because handleRedPaperResult only
                    // copies the server value while the live value is not true.
                    mViewModel.sjtxTodayLive.value = true
                    appState().rewardFlag.value = true
                }

                RewardCodes.VIDEO_WATCHED  -> {
                    // Each watched video raises the count that checkWithdrawConditions compares
                    // with needVideoCount, and updates an open AddWithDrawNumDialog.
                    dayVideoCount++
                    withDrawDialog?.updateProgress(dayVideoCount, needVideoCount)
                }

                RewardCodes.REWARD_CLOSED  -> {
                    appState().videoRewardFlag.value = true
                }
            }
        }
    }

    private fun handleUserInfo(userInfo: UserInfo) {
        if (!isFragmentDestroy) {
            mViewModel.updateUserInfo(userInfo.userId, userInfo.nickname, userInfo.avatar)
        }
    }

    private fun submitWithdraw() {
        // 1 when withdrawEnabled is true, otherwise 2, sent as a string.
        val zfb = if (mViewModel.withdrawEnabled.value == true) 1 else 2
        val sorttype = if (withdrawType == "random") "random" else ""
        mViewModel.withdrawRequest("1", withdrawId, zfb.toString(), sorttype)
        // Clearing the cached list text makes the next red paper result rebuild the grid and
        // reselect the first item, even if the list is unchanged.
        lastGoldListText = ""
    }

    private fun onGoldItemClick(adapter: RedPaperAdapter, position: Int) {
        with(adapter.data) {
            // Copies the same fields that handleRedPaperResult sets for the first item, except
            // that dayVideoCount is handled differently below.
            selectedUserGold = get(position)
            withdrawId = get(position).withdrawId
            withdrawType = get(position).type
            selectedMoney = get(position).money
            mViewModel.showMoney.value = get(position).showMoney
            explText = get(position).explText
            verifyPhone = get(position).isVerifyPhone == 1
            captchaId = get(position).captchaId
            verifyMode = get(position).verifyMode
            // dayVideoCount only rises here, so videos counted locally are kept: with 4 counted
            // and dayVideo 2 it stays 4, and with 1 counted and dayVideo 3 it becomes 3.
            if (dayVideoCount <= get(position).dayVideo) {
                dayVideoCount = get(position).dayVideo
            }
            needVideoCount = get(position).needVideo
            updateWithdrawButtonText()
            updateWithdrawState(get(position).money)
            // Clearing every flag before setting one leaves a single highlighted item;
            // notifyDataSetChanged then redraws the whole grid.
            this.forEach { it.setSelect(false) }
            get(position).setSelect(true)
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleYiDunAuth(model: YiDunAuthModel) {
        if (!isFragmentDestroy)
            mViewModel.yiDunLogin(model.token, model.accessToken)
    }

    private fun handleLoginStatus(loggedIn: Boolean?) {
        if (isFragmentDestroy) return
        if (loggedIn == true) {
            // The stored flag marks a withdrawal that went through checkPhonePermission, and only
            // then does a login lead straight to submitWithdraw.
            if (PrefsStore.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                submitWithdraw()
            }
        } else {
            LoginDialogHelper.getInstance().showLoginDialog(mActivity, false)
        }
    }

    private fun handleAuthCode(code: String) {
        if (!isFragmentDestroy)
            mViewModel.loginByAuthCode("", "", code, "authorization_code")
    }

    private fun handleOpenWechat(url: String) {
        if (!isFragmentDestroy)
            WechatHelper.getInstance().openWechat(url, getActivity())
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        // A refusal only warns; the login dialog is still requested, with showAlipay true.
        if (!isGranted) {
            DialogHelper.showWarning("缺少该权限可能导致一键验证失败!")
        }
        requestWithdraw(show = false, showAlipay = true)
    }

    /**
     * String form of the last shown amount list, used to tell whether a result brings a new list;
     * submitWithdraw clears it.
     */
    private var lastGoldListText = ""

    private fun handleRedPaperResult(result: RedPaperModel.Result) {
        if (!isFragmentDestroy) {
            // An empty list leaves every field as it was, so data[0] and userGoldList[0] below are
            // only read on a non-empty list.
            if (result.lList.userGoldList.isEmpty()) return

            with(mViewModel) {
                //易盾验证码标识
                verifyCaptcha = result.isVerifyCaptcha
                //比例
                goldToYuanLive.value = result.goldToYuan
                goldToYuan = result.goldToYuan.toDouble()
                //用户金币数量
                userGoldNumLive.value = "≈${result.userGoldNum}个"
                //攻略信息
                guiZeUrlLive.value = result.glGuiZeUrl
                //当天提现人数
                tixianTextLive.value = "今日已有${result.tiXianTaDayNum}人提现"
                //视频解锁提现机会开关
                sjtxSwitchLive.value = result.sjtxSwitch

                // Only a false or unset live value is replaced, so a true set by UNLOCK_AD
                // survives a server result that still says false.
                if (sjtxTodayLive.value != true) {
                    sjtxTodayLive.value = result.sjtxToday
                }
                isSjtxToday = result.sjtxToday
                // 红包提现次数
                payNum = result.payNum1

                // Comparing toString output means that a refresh whose list prints the same keeps
                // the user's current selection.
                if (lastGoldListText != result.lList.userGoldList.toString()) {
                    lastGoldListText = result.lList.userGoldList.toString()

                    adapter.apply {
                        setList(result.lList.userGoldList)
                        data[0].setSelect(true)
                        notifyDataSetChanged()
                    }

                    selectedUserGold = result.lList.userGoldList[0]
                    withdrawId = result.lList.userGoldList[0].withdrawId
                    withdrawType = result.lList.userGoldList[0].type
                    selectedMoney = result.lList.userGoldList[0].money
                    mViewModel.showMoney.value = result.lList.userGoldList[0].showMoney
                    explText = result.lList.userGoldList[0].explText
                    verifyPhone = result.lList.userGoldList[0].isVerifyPhone == 1
                    captchaId = result.lList.userGoldList[0].captchaId
                    verifyMode = result.lList.userGoldList[0].verifyMode
                    // Unlike onGoldItemClick, this overwrites dayVideoCount with the server value.
                    dayVideoCount = result.lList.userGoldList[0].dayVideo
                    needVideoCount = result.lList.userGoldList[0].needVideo

                    updateWithdrawButtonText()
                    updateWithdrawState(result.lList.userGoldList[0].money)
                }
            }
        }
    }

    private fun updateWithdrawState(money: Double) {
        // Threshold 0.3: 0.1 turns both flags off and sets lowBalance; 1.0 after 0.1 sets
        // lowBalanceFlag but also forces withdrawEnabled off; 1.0 after 5.0 leaves withdrawEnabled
        // as it was.
        if (money < 0.3) {
            mViewModel.withdrawEnabled.value = false
            mViewModel.lowBalanceFlag.value = false
            lowBalance = true
        } else {
            if (lowBalance) {
                mViewModel.withdrawEnabled.value = false
            }
            mViewModel.lowBalanceFlag.value = true
            lowBalance = false
        }
    }

    /**
     * 更新提现按钮文本
     */
    private fun updateWithdrawButtonText() {
        // Only a false showMoney locks the button; null or true shows "去提现".
        if (mViewModel.showMoney.value == false) {
            mViewModel.withdrawButtonText.value =
                if (explText == "明日登录解锁") explText
                else "立即解锁提现"
        } else {
            mViewModel.withdrawButtonText.value = "去提现"
        }
    }


    private fun checkWithdrawConditions() {
        // Integer division: with needVideoCount 3, a dayVideoCount of 2 gives 0 and opens the
        // video dialog, while 3 gives 1 and goes on. A needVideoCount of 0 is caught first, so it
        // never divides by zero.
        if (needVideoCount == 0 || dayVideoCount / needVideoCount >= 1) {
            // Captcha takes precedence over phone verification. Items with isBig true first show
            // the explanation dialog, with type 2 for captcha and 1 for phone.
            if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
                if (selectedUserGold?.isBig == true) {
                    showVerifyDialog(2)
                } else {
                    startCaptchaVerify()
                }
            } else if (verifyPhone) {
                if (selectedUserGold?.isBig == true) {
                    showVerifyDialog(1)
                } else {
                    checkPhonePermission()
                }
            } else {
                submitWithdraw()
            }
        } else {
            activity?.let {
                // Kept in a field so that onDpRewardEvent can update its progress as videos are
                // watched.
                withDrawDialog = AddWithDrawNumDialog(it, dayVideoCount, needVideoCount)
                XPopup.Builder(it).apply {
                    isDestroyOnDismiss(true)
                }.asCustom(withDrawDialog!!).show()
            }
        }
    }

    private fun checkPhonePermission() {
        activity?.let {
            // Stored before the permission step, so that handleLoginStatus submits the withdrawal
            // once login succeeds.
            PrefsStore.putBoolean("IS_RED_PAPER_WITH_DRAW", true)
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE)  == PackageManager.PERMISSION_GRANTED
            ) {
                // With the permission granted, requestWithdraw shows the withdraw tip; otherwise
                // the launcher asks for it and handlePermissionResult continues.
                requestWithdraw(true, true)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    private fun showVerifyDialog(type: Int) {
        if (isFragmentDestroy) return
        val dialog = CustomDialog(mActivity, true).apply {
            setCanceledOnTouchOutside(true)
        }

        val view = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val msgTv = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val flAdContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)

        // A config switch decides whether a banner fills the container or the container is hidden.
        if (AppConfigHolder.instance.isDialog_bottom_ad_switch) {
            AdLoader.instance.showBanner(mActivity, flAdContainer, BannerParams(
                pos = "安全验证弹窗底部"
            ))
        } else {
            flAdContainer.gone()
        }

        msgTv.movementMethod = ScrollingMovementMethod.getInstance()
        // The explanation comes from yzsm of the current red paper result and is rendered as HTML.
        msgTv.text = Html.fromHtml(appState().redPaperResult.value?.yzsm,
            Html.FROM_HTML_MODE_COMPACT)

        // The dialog closes first; type 2 continues with the captcha, and any other value with the
        // phone permission step.
        verifyBtn.setOnClickListener {
            dialog.dismiss()
            if (type == 2) {
                startCaptchaVerify()
            } else {
                checkPhonePermission()
            }
        }

        closeIv.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setView(view)

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun startCaptchaVerify() {
        // Uses captchaId and verifyMode from the chosen item: only "MODE_CAPTCHA" picks the
        // captcha mode, and any other value picks the intelligent no-sense mode. The timeout is 10
        // * 1000, i.e. 10000, and results go to captchaListener from initData.
        val builder = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyMode == "MODE_CAPTCHA")
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .size("small")
            .timeout(10 * 1000)
            .debug(AppState.instance.isDebug())
            .build(mActivity)
        Captcha.getInstance().init(builder).validate()
    }


    /**
     * show true always shows the withdraw tip; otherwise the login dialog appears only on the
     * first such call, with showAlipay passed through.
     */
    private fun requestWithdraw(show: Boolean, showAlipay: Boolean) {
        activity?.let {
            when {
                show -> {
                    LoginDialogHelper.getInstance().showWithdrawTip(it)
                }

                !withdrawRequested -> {
                    LoginDialogHelper.getInstance().showLoginDialog(it, showAlipay)
                    withdrawRequested = true
                }
            }
        }
    }

}
