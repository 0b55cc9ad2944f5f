/*
 * Shows a withdrawal screen for either a red-paper balance or a gold-coin balance, lets the user
 * pick an amount tile, and steers the chosen withdrawal through account binding, an optional
 * captcha and phone verification before the view model submits it. Data arrives as a
 * RedPaperModel.Result through the app-wide redPaperResult event; bindResult copies the first tile
 * into per-selection fields, and tile clicks overwrite them. The withdraw button runs
 * ClickProxy.onWithdrawClick, and decideVerifyStep then picks a captcha, an explanation dialog or
 * the phone-permission path. Verification results come back later through view-model LiveData and
 * app-wide events, and each success path ends in submitWithdraw. The view model's loading() value
 * is shared state: it selects the payout channel and is also reset by the low-amount rule.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appEvents
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.Analytics
import unnamed.DialogHelper
import unnamed.LoginHelper
import unnamed.PopupHelper
import unnamed.PrefsStore
import unnamed.VerifyManager

/**
 * One instance shows one list only, fixed by the TYPE argument: 1 uses the red-paper adapter and
 * gold fields, and any other value uses the gold-coin adapter and yb fields.
 */
class RedPaperDialogFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperDialogBinding>() {
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Any withdrawFlag emission clears the highlighted tile in both adapters. The flag is set
        // by this fragment's own fast path in onWithdrawClick and by the deposit-success observer
        // below.
        appEvents().withdrawFlag().observeInFragment(this) {
            repeat(redPaperAdapter.data.size) {
                redPaperAdapter.data[it].select = false
            }
            repeat(goldCoinAdapter.data.size) {
                goldCoinAdapter.data[it].select = false
            }
            redPaperAdapter.notifyDataSetChanged()
            goldCoinAdapter.notifyDataSetChanged()
        }
        // A successful deposit reuses the withdrawFlag path, so the tiles are cleared the same
        // way.
        appEvents().depositSuccess().observeInFragment(this) {
            appEvents().withdrawFlag().value = true
        }
        // Second half of the captcha round trip: the captcha listener's onValidate calls
        // verifyCaptcha, and its outcome lands here. On success the phone check still runs if the
        // tile requires it; otherwise the withdrawal is submitted directly.
        mViewModel.resultLive().observe(viewLifecycleOwner){ yiDunVerifyModel ->
            if (yiDunVerifyModel.result== true){
                if (needVerifyPhone) {
                    checkPhonePermission()
                }else{
                    submitWithdraw()
                }
            }else{
                DialogHelper.showToast("验证失败")
            }
        }
        // Passes the received code to authLogin with the grant type "authorization_code". The
        // destroy check stops a late event from reaching a torn-down fragment.
        appEvents().authorizationCode().observeInFragment(this){ code->
            if (!isFragmentDestroy()) {
                mViewModel.authLogin("", "", code, "authorization_code")
            }
        }
        mViewModel.toastMessage().observe(viewLifecycleOwner){
            if (!isFragmentDestroy())
                PopupHelper.getInstance().showTip(it,activity)
        }
        // Withdrawals started elsewhere in the app are forwarded with their own id, type and
        // amount, not with this fragment's selection.
        appEvents().withdrawEvent().observeInFragment(this){ event->
            if (!isFragmentDestroy()) {
                mViewModel.withdraw(event.withdrawId, event.type, event.money)
            }
        }
        // Tokens from the one-tap phone verification are sent on for server-side checking.
        appEvents().yiDunAuth().observeInFragment(this) {
            if (!isFragmentDestroy()) {
                mViewModel.verifyYiDun(it.token,it.accessToken)
            }
        }
        // Completes the phone-verification path. checkPhonePermission writes false to
        // IS_RED_PAPER_WITH_DRAW before verification starts, so this event submits only while that
        // stored flag is still false.
        appEvents().redPaperWithDrawFlag().observeInFragment(this){
            if (!PrefsStore.get("IS_RED_PAPER_WITH_DRAW", false)){
                submitWithdraw()
            }
        }
        // The raw value is stored even when null, so showVerifyDialog reads the latest text. Only
        // a non-null result is bound to the lists.
        appEvents().redPaperResult().observeInFragment(this){
            if (!isFragmentDestroy()) {
                result = it
                it?.let {
                    bindResult(it)
                }
            }
        }
    }

    /**
     * loading() doubles as the payout channel switch. true maps to type 1, the branch marked
     * WeChat in onWithdrawClick, and false or null maps to 2. Example: after the low-amount rule
     * sets loading() to false, a submit sends type "2".
     */
    private fun submitWithdraw(){
        val type=if (mViewModel.loading().value==true){
            1
        }else{
            2
        }
        mViewModel.doWithdraw(dialogType.toString(),withdrawId,type.toString(),"")
    }
    /**
     * Binds any result that is already present, because the observer in createObserver fires only
     * for later changes.
     */
    override fun initData() {
        result = appEvents().redPaperResult().value
        result?.let {
            bindResult(it)
        }
        // The listener is built only once per fragment, and showCaptcha passes this same object to
        // every captcha it creates.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            AppLog.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AppLog.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            AppLog.d(tag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLog.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLog.d(tag, "YiDunVerify onReady")
                }

                // The validate string goes to verifyCaptcha even when it is empty; the server
                // outcome then arrives through resultLive. The toast here only reflects whether a
                // token came back at all.
                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    mViewModel.verifyCaptcha(validate,captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.d(tag, "YiDunVerify 验证成功 ")
                    } else {
                        AppLog.d(tag, "YiDunVerify 验证失败 ")
                        DialogHelper.showToast("验证失败")
                    }

                }
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun bindResult(result: RedPaperModel.Result) {
        if (dialogType == 1) {
            if (result.lList.userGoldList.isEmpty()) {
                return
            }
            needCaptcha = result.isVerifyCaptcha
            mViewModel.goldToYuan().value = result.goldToYuan
            rate = result.goldToYuan.toDouble()
            mViewModel.userGoldNumText().value ="≈${result.userGoldNum}个"
            mViewModel.guiZeUrl().value=result.glGuiZeUrl
            mViewModel.tiXianTipText().value="今日已有${result.tiXianTaDayNum}人提现"
            mViewModel.sjtxSwitch().value = result.sjtxSwitch
            // Once sjtxToday is true it stays true; a later result can only raise it, never clear
            // it.
            if (mViewModel.sjtxToday().value!=true){
                mViewModel.sjtxToday().value = result.sjtxToday
            }
            // num is the remaining count that onWithdrawClick checks. A value of 0 or below blocks
            // the withdrawal with a daily-limit toast.
            num = result.payNum1
            redPaperAdapter.setList(result.lList.userGoldList)
            redPaperAdapter.data[0].select = true

            redPaperAdapter.notifyDataSetChanged()
            gold = result.lList.userGoldList[0]
            withdrawId = result.lList.userGoldList[0].withdrawId
            selectedMoney = result.lList.userGoldList[0].money
            mViewModel.showMoneyText().value = result.lList.userGoldList[0].showMoney
            needVerifyPhone = result.lList.userGoldList[0].isVerifyPhone == 1
            captchaId = result.lList.userGoldList[0].captchaId
            verifyMode = result.lList.userGoldList[0].verifyMode
            dayVideo = result.lList.userGoldList[0].dayVideo
            needVideo = result.lList.userGoldList[0].needVideo
            // The amount is compared with the conversion value held in rate. Example: with rate
            // 0.5, a 1.0 tile enables the button and shows the earn text, and onWithdrawClick then
            // takes its fast path. A 0.5 tile shows the withdraw text.
            if (selectedMoney > rate) {
                mViewModel.withdrawEnabled().value = true
                mViewModel.withdrawText().value = "立即赚钱"
            } else {
                mViewModel.withdrawEnabled().value = false
                mViewModel.withdrawText().value = "去提现"
            }
            // Below 0.3, loading() is forced to false, the channel that submitWithdraw sends as
            // type 2. Leaving the low range resets it once more; later picks leave it alone.
            // Example: picking 0.1, then 1.0, then 2.0 sets it to false, false, and unchanged.
            if (selectedMoney < 0.3) {
                mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = false
                isLowMoney = true
            } else {
                if (isLowMoney)
                    mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = true
                isLowMoney = false
            }

        } else {
            // The gold-coin branch sets no dayVideo or needVideo, so in this mode those values
            // stay at 0 and onWithdrawClick skips its video step.
            if (result.lList.userYbList.isEmpty()) {
                return
            }
            needCaptcha = result.isVerifyCaptcha
            mViewModel.goldToYuan().value = result.userYbNum
            mViewModel.userGoldNumText().value ="≈${result.ybToYuan}元"
            mViewModel.ybGuiZeUrl().value=result.ybGuiZeUrl
            rate = result.ybToYuan.toDouble()
            num = result.payNum2
            goldCoinAdapter.setList(result.lList.userYbList)
            goldCoinAdapter.data[0].select = true
            goldCoinAdapter.notifyDataSetChanged()
            yb = result.lList.userYbList[0]
            withdrawId = result.lList.userYbList[0].id.toString()
            selectedMoney = result.lList.userYbList[0].money
            captchaId = result.lList.userYbList[0].captchaId
            verifyMode = result.lList.userYbList[0].verifyMode
            needVerifyPhone = result.lList.userYbList[0].isVerifyPhone == 1
            if (selectedMoney > rate) {
                mViewModel.withdrawEnabled().value = true
                mViewModel.withdrawText().value = "立即赚钱"
            } else {
                mViewModel.withdrawEnabled().value = false
                mViewModel.withdrawText().value = "去提现"
            }
            if (selectedMoney < 0.3) {
                mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = false
                isLowMoney = true
            } else {
                if (isLowMoney)
                    mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = true
                isLowMoney = false
            }
        }

    }


    /**
     * Records whether the last applied selection was below 0.3. It decides whether loading() is
     * reset when the selection crosses back above that amount.
     */
    private var isLowMoney = false


    private val tag = "RedPaperDialogFragment"
    /**
     * Defaults to 1 until initView reads the TYPE argument.
     */
    private var dialogType = 1
    /**
     * Empty until a result is bound, and onWithdrawClick refuses to go on while it is empty.
     */
    private var withdrawId = ""
    private var captchaId = ""
    private var verifyMode = ""
    /**
     * Holds goldToYuan in mode 1 and ybToYuan in the other mode. Selections are compared against
     * it to choose the button state and the fast path.
     */
    private var rate: Double = 0.0
    private var num = 0
    /**
     * Count of watched videos for the selection. onDpRewardEvent adds to it, and tile clicks only
     * ever raise it.
     */
    private var dayVideo = 0
    private var needVideo=0
    private var selectedMoney = 0.0
    private val redPaperAdapter by lazy { RedPaperAdapter() }
    private val goldCoinAdapter by lazy { GoldCoinAdapter() }
    private var gold: RedPaperModel.Result.LList.UserGold? = null
    private var yb: RedPaperModel.Result.LList.UserYb? = null
    /**
     * Kept so that reward events can update the progress of the dialog while it is open.
     */
    private var withDrawDialog: AddWithDrawNumDialog?=null
    private var needCaptcha = false
    private var needVerifyPhone = false
    private var explText = ""

    companion object {
        /**
         * Builds the fragment with the list type stored under "TYPE" in its arguments.
         */
        fun newInstance(type: Int): RedPaperDialogFragment {
            val args = Bundle()
            args.putInt("TYPE", type)
            val fragment = RedPaperDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var type = ""
    private var captchaListener: CaptchaListener? = null
    private var result: RedPaperModel.Result? = null
    /**
     * Must be registered in initView, before the fragment is started, because checkPhonePermission
     * may launch it later.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Ensures the silent phone verification in startVerifyFlow starts at most once per fragment.
     */
    private var permissionDialogShown = false
    override fun initView(savedInstanceState: Bundle?) {
        // EventBus 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered so that repeated view setup does not register twice.
            // onDestroy removes the registration.
            EventBus.getDefault().register(this)
        }
        // The layout's click handlers go through ClickProxy, and the binding reads its text and
        // state from the view model's LiveData.
        mDatabind.click =ClickProxy()
        mDatabind.vm=mViewModel
        arguments?.let {
            dialogType = it.getInt("TYPE")
        }
        if (dialogType == 1) {
            initRedPaperList()
            mViewModel.titleText().value="红包余额(元)"
        } else {
            initGoldCoinList()
            mViewModel.titleText().value="金元宝余额(个)"
        }
        // 注册权限请求回调
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                // 权限拒绝，提示用户
                DialogHelper.showWarning("缺少该权限可能导致一键验证失败!")
            }
            // This runs whether the permission was granted or denied. A denial only adds the
            // warning; the withdrawal's verification starts either way.
            startVerifyFlow(needPhoneVerify = true,show = true)
        }
        // 检查权限状态
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // 已经有权限，可以直接验证
            startVerifyFlow(needPhoneVerify = false,false)

        }

    }
    /**
     * With needPhoneVerify true it always starts the withdrawal verification, and show is ignored.
     * Otherwise it starts phone verification, but only the first time.
     */
    private fun startVerifyFlow(needPhoneVerify: Boolean, show:Boolean) {
        activity?.let {
            if (needPhoneVerify) {
                VerifyManager.getInstance().startWithdrawVerify(it)
            } else {
                if (!permissionDialogShown) {
                    VerifyManager.getInstance().startPhoneVerify(it,show)
                    permissionDialogShown = true
                }
            }
        }
    }
    /**
     * Resets IS_RED_PAPER_WITH_DRAW before verifying, so the redPaperWithDrawFlag observer can
     * later submit. Without the permission it asks for it first, and the launcher callback
     * continues the flow whatever the user answers.
     */
    private fun checkPhonePermission() {
        activity?.let {
            PrefsStore.put("IS_RED_PAPER_WITH_DRAW",false)
            when {
                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED -> {
                    startVerifyFlow(true, true)
                }
                else -> {
                    // 直接申请权限
                    permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                }
            }
        }
    }
    /**
     * MAIN_ORDERED queues delivery on the main thread, so the counter and the dialog are only
     * changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent) {
        if (isFragmentDestroy())
            return
        // Only the listed reward type and source count as a watched video. Each one adds one to
        // dayVideo, and an open video dialog redraws with the new count against needVideo.
        if (mViewModel != null && event.type == 16000 && event.source() == EventCode.REWARD_TYPE) {
            // 看完视频后更新提现次数弹窗的进度
            dayVideo += 1
            withDrawDialog?.updateProgress(dayVideo,needVideo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)


    }

    inner class ClickProxy {
        fun onWithdrawClick() {

            // An empty withdrawId means no result has been bound yet.
            if (TextUtils.isEmpty(withdrawId)) {
                DialogHelper.showToast("数据错误")
                return
            }
            Analytics.get().onEvent(AppState.instance,"yuanbaodrawout_click")
            // An amount above rate skips every verification step. It hands withdrawId, the flag
            // and dialogType to the app-wide events, and the withdrawFlag observer here then
            // clears all selections; the page closes onto the main screen, which shows where to earn.
            if (selectedMoney > rate) {
                appEvents().withdrawIdLive().value = withdrawId
                appEvents().withdrawFlag().value = true
                appEvents().dialogTypeEvent().value = dialogType
                mActivity.finish()
                return
            }
            // Uses integer division, so the dialog opens while dayVideo is below needVideo.
            // Example: 2/3 gives 0, so the dialog opens; 3/3 gives 1, so it passes. The needVideo
            // check rules out division by zero.
            if (needVideo!=0&&dayVideo/needVideo<1){
                activity?.let {
                    withDrawDialog = AddWithDrawNumDialog(it,dayVideo,needVideo)
                    val builder = XPopup.Builder(it)
                    builder.isDestroyOnDismiss(true)
                    builder.asCustom(withDrawDialog)
                    withDrawDialog?.show()
                }
                return
            }
            // Checked after the video step, so a user who has used up the count may still be asked
            // to watch videos first.
            if (num <= 0) {
                DialogHelper.showToast("今日付款次数超过限制，请明日再来！")
                return
            }
            // Unlike startVerifyFlow, this call is not limited by permissionDialogShown, so it
            // runs on every click that gets this far.
            VerifyManager.getInstance().startPhoneVerify(mActivity, false)
            if (mViewModel.loading().value == true) {//微信
                // Either the saved flag or the live success event counts as bound. Without either,
                // login starts and this click ends without a withdrawal.
                if (!PrefsStore.get("IS_SUCCESS_WECHAT", false) && appEvents().wechatSuccess().value != true) {
                    LoginHelper.getInstance().toLogin(activity)
                } else {
                    // decideVerifyStep checks needCaptcha and needVerifyPhone again in the same
                    // order. Both inner branches therefore reach the same step, and submitWithdraw
                    // runs here only when neither check is needed.
                    if (needCaptcha) {
                        decideVerifyStep()

                    } else {
                        if (needVerifyPhone) {
                            decideVerifyStep()

                        } else {
                            submitWithdraw()
                        }
                    }
                }
            } else {//支付宝
                // The same rule for the other channel: an unbound account is sent to bindAlipay,
                // and the withdrawal waits for a later click.
                if (!PrefsStore.get("IS_SUCCESS_ALIPAY", false) && appEvents().alipaySuccess().value != true) {
                    mViewModel.bindAlipay()
                } else {

                    if (needCaptcha) {
                        decideVerifyStep()

                    } else {
                        if (needVerifyPhone) {
                            decideVerifyStep()

                        } else {
                            submitWithdraw()
                        }
                    }
                }
            }
        }

        /**
         * Switches the channel flag that both onWithdrawClick and submitWithdraw read. Picking a
         * tile below 0.3 sets it back to false.
         */
        fun showLoading() {
            mViewModel.loading().value = true
        }

        fun hideLoading() {
            mViewModel.loading().value = false
        }

    }
    /**
     * The captcha takes priority over the phone check. For a tile marked isBig, an explanation
     * dialog comes first, with type 2 for the captcha and type 1 for the phone. If no tile has
     * been chosen, gold or yb is null and isBig counts as false.
     */
    private fun decideVerifyStep() {
        //注意，这里还要判断金额大小
        val isBig = if (dialogType == 1) {
            gold?.isBig == true
        } else {
            yb?.isBig == true
        }
        if (needCaptcha) {
            if (isBig) {
                showVerifyDialog(2)
            } else {
                showCaptcha()
            }
        } else if (needVerifyPhone) {
            if (isBig) {
                showVerifyDialog(1)
            } else {
                checkPhonePermission()
            }
        } else {
            submitWithdraw()
        }
    }
    private fun showCaptcha() {
        // The captcha mode follows the tile's verifyMode text, and any value other than
        // "MODE_CAPTCHA" falls back to the no-sense mode. Results go to the listener built in
        // initData, and the debug flag follows the app's debug state.
        val captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(if (verifyMode=="MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .timeout(10000L)  //10秒
            .debug(AppState.instance.isDebug())

        // A new captcha is set up on every call, so a change of tile takes effect with its own
        // captchaId.
        var captcha = Captcha.getInstance().init(captchaConfiguration.build(mActivity));
        captcha.validate()
    }
    private fun showVerifyDialog(verifyType:Int) {
        if (isFragmentDestroy()){
            return
        }
        val verifyDialog = CustomDialog(mActivity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        @SuppressLint("InflateParams") val view =
            View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg) //认证说明
        val btnVerify = view.findViewById<Button>(R.id.verify_btn) //一键认证
        val closeBtn = view.findViewById<ImageView>(R.id.closeIv)

        val flAdContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)
        // The banner loads only when the config switch is on; otherwise its container is hidden so
        // it takes up no space.
        if(AppConfigHolder.instance.isDialog_bottom_ad_switch()){
            AdLoader.showBanner(mActivity,flAdContainer,AdConfig(adPosition = "安全验证弹窗底部"))
        }else{
            flAdContainer.gone()
        }
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        // On API 24 and above, the explanation text is rendered as compact HTML; below that it is
        // shown as plain text.
        val html: CharSequence? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result?.yzsm, Html.FROM_HTML_MODE_COMPACT)
        } else {
            result?.yzsm
        }
        tvMsg.text =html //认证说明
        // Dismisses first, then continues the step the dialog stood for. Closing the dialog
        // another way simply ends the attempt.
        btnVerify.setOnClickListener {
            verifyDialog.dismiss()
            if (verifyType==2){
                showCaptcha()
            }else{
                checkPhonePermission()
            }
        }
        closeBtn.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRedPaperList() {
        // A three-column grid. The gold-coin list reuses this same RecyclerView, so only one of
        // the two setups runs per instance.
        mDatabind.rvRedPaper.setupRecyclerView(GridLayoutManager(context, 3), redPaperAdapter, false)
        redPaperAdapter.setOnItemClickListener {
                _: BaseQuickAdapter<*, *>, _: View, pos: Int ->
            val data = redPaperAdapter.data
            gold = data[pos]
            withdrawId = data[pos].withdrawId
            type = data[pos].type
            selectedMoney = data[pos].money
            mViewModel.showMoneyText().value = data[pos].showMoney
            explText = data[pos].explText
            needVerifyPhone = data[pos].isVerifyPhone == 1
            captchaId = data[pos].captchaId
            verifyMode = data[pos].verifyMode
            // Keeps the larger of the local count and the tile's count, so videos counted by
            // onDpRewardEvent are not lost. Example: a local count of 3 and a tile value of 2 keep
            // 3.
            if (dayVideo<=data[pos].dayVideo){
                dayVideo=data[pos].dayVideo
            }
            needVideo=data[pos].needVideo

            //按钮可用性重新计算
            if (selectedMoney > rate) {
                mViewModel.withdrawEnabled().value = true
                mViewModel.withdrawText().value = "立即赚钱"
            } else {
                mViewModel.withdrawEnabled().value = false
                mViewModel.withdrawText().value = "去提现"
            }
            if (selectedMoney < 0.3) {
                mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = false
                isLowMoney = true
            } else {
                if (isLowMoney)
                    mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = true
                isLowMoney = false
            }


            // Only one tile stays selected: all of them are cleared and the clicked one is marked
            // before the redraw.
            for (i in data.indices) {
                data[i].select = false
            }
            data[pos].select = true
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initGoldCoinList() {
        mDatabind.rvRedPaper.setupRecyclerView(GridLayoutManager(context, 3), goldCoinAdapter, false)
        // Same selection logic as the red-paper list, except that it leaves the video counts alone
        // and turns the numeric id into withdrawId.
        goldCoinAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, pos: Int ->
            val data = goldCoinAdapter.data
            yb = data[pos]
            withdrawId = data[pos].id.toString()
            selectedMoney = data[pos].money
            captchaId = data[pos].captchaId
            verifyMode = data[pos].verifyMode
            needVerifyPhone = data[pos].isVerifyPhone == 1
            if (selectedMoney > rate) {
                mViewModel.withdrawEnabled().value = true
                mViewModel.withdrawText().value = "立即赚钱"
            } else {
                mViewModel.withdrawEnabled().value = false
                mViewModel.withdrawText().value = "去提现"
            }
            if (selectedMoney < 0.3) {
                mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = false
                isLowMoney = true
            } else {
                if (isLowMoney)
                    mViewModel.loading().value = false
                mViewModel.lowMoneyState().value = true
                isLowMoney = false
            }
            for (i in data.indices) {
                data[i].select = false
            }
            data[pos].select = true
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

}
