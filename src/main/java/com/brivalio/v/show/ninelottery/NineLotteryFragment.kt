/*
 * Shows a nine-cell lottery as a full-screen dialog, starts a draw either through a rewarded video
 * or a direct request, and then drives a withdrawal flow from the result. The companion object
 * holds a shared instance together with go type, type and task id, which newInstance writes and
 * which initView, clickStart and the observers read, so newInstance must run before the view is
 * built. Data enters through the view model's LiveData streams in createObserver, which updates
 * the grid, shows the result and routes a withdrawal through payment binding, YiDun auth, captcha
 * or phone checks and finally the withdraw call. Every exit goes through onCloseResult, with the
 * close listener told which step ended it.
 */
package com.brivalio.v.show.ninelottery

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.common.withdraw.dialog.MakePaymentDialog
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.WechatEvents
import com.garrilix.common.event.WithdrawCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.manager.SoundEffectManager
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.LotteryGridAdapter
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.ui.dialog.NineLotteryExpDialog
import com.brivalio.v.show.ui.dialog.WithdrawUnLoginDialog
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.DisplayUtil
import unnamed.EventReporter
import unnamed.PrefsStore
import unnamed.SafeRunnable
import unnamed.ScreenUtil
import unnamed.TimeUtil
import unnamed.UiThreadHelper
import unnamed.setOnDebouncedClick

/**
 * Keeps most state in the view model; the flags here only decide how the dialog hides, closes and
 * reports.
 */
class NineLotteryFragment(reportCallback: (Int) -> Unit = {}): BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>(){
    private var adapter: LotteryGridAdapter? = null
    private var closeListener: OnCloseListener? = null

    // Starts at 2; the auth callback and submitWithdraw set it to 1 before withdrawing, and
    // showWithdrawSuccess maps 2 to 0 and any other value to 1 for the payment dialog.
    private var withdrawType = 2

    // Set only when a rewarded-video draw starts with go type 1; the close button then resets the
    // nine-lottery close count instead of posting LotteryCloseEvent.
    private var fromWinDialog = false

    // Holds the start time of an Alipay bind until the Alipay observer replaces it with the
    // elapsed milliseconds.
    private var countTime: Long = 0

    fun setWithdrawType(type: Int){
        withdrawType = type
    }

    fun getWithdrawType(): Int {
        return withdrawType
    }

    // onClose gets step 0 from the close button, 1 after the exp dialog and 2 after the
    // withdraw-success callback; onDismiss is a no-op unless overridden.
    interface OnCloseListener {
        fun onClose(step: Int)
        fun onDismiss() {}
    }

    companion object {
        private var TAG = "NineLotteryFragment"
        /**
         * Static, so showDialog shows whichever fragment newInstance created last, not necessarily
         * the receiver.
         */
        private var instance:NineLotteryFragment? = null
        private var goType:Int? = 0
        private var type: Int? = 0

        private var taskId:String? =  ""
        private fun setInstance(instance: NineLotteryFragment){
            this.instance = instance
        }
        private fun setNoAdFlag(noAdFlag: Boolean){
        }
        private fun getInstance():NineLotteryFragment?{
            return instance
        }
        fun setType(type: Int?){
            this.type = type
        }
        fun getGoType(): Int?{
            return goType
        }
        private fun setGoType(goType: Int?){
            this.goType = goType
        }

        fun getType(): Int? {
            return type
        }

        fun getTaskId(): String? {
            return taskId
        }

        private fun setTaskId(taskId: String) {
            this.taskId = taskId
        }

        /**
         * Each call overwrites the shared statics, so building a second fragment changes the
         * values an earlier one reads; the returned instance is the one just stored, so the !!
         * cannot fail here.
         */
        fun newInstance(go_type: Int? = 0, type:Int? = 0, noAdFlag: Boolean = false, task_id: String = ""): NineLotteryFragment {
            if (go_type != getGoType()) {
                setGoType(go_type)
            }
            setType(type)
            setNoAdFlag(noAdFlag)
            setTaskId(task_id)
            Log.e("ralrolio","新建的go_type："+ getType())
            setInstance(NineLotteryFragment())
            return getInstance()!!
        }

    }

    fun setCloseListener(closeListener: OnCloseListener): NineLotteryFragment{
        this.closeListener = closeListener
        Log.e("ralrolio","当前的listener:${this.closeListener}")
        return this
    }

    fun getCloseListener(): OnCloseListener? {
        return closeListener
    }

    // Disables the start button until loadingEnabled fires and stops the auto-draw countdown; a
    // jlspNum that is missing or non-numeric counts as 0 and leads to a direct lottery request
    // instead of an ad.
    private fun clickStart() {
        mDatabind.startIv.isEnabled = false
        mDatabind.countDownTv.gone()
        mViewModel.stopCountDown()
        val jlspNum = mViewModel.lotteryData().value?.jlspNum?.toIntOrNull() ?: 0
        Log.e("ralrolio", "jlspNum:$jlspNum")
        if(jlspNum > 0){
            if(goType == 1){
                fromWinDialog = true
            }
            mViewModel.setAdRewardType(0)
            // On ad failure, closes only when go type is 1 or no draws remain (remainNum 0).
            mViewModel.showRewardVideo(requireActivity(), 2){
                Log.e("ralrolio","fail--ad-:")
                if(getGoType() == 1 || mViewModel.nineData().value?.remainNum == 0){
                    onCloseResult(Any())
                }
            }
            // The close button compares this counter plus one with 4 to decide on a full-screen
            // ad.
            PrefsStore.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)

        }else{
            // type!! throws if setType was given null.
            mViewModel.requestLottery(goType.toString(), "2", type!!, taskId = taskId ?: "")
        }

        //统计点击开始抽奖
        Analytics.get().onEvent( AppState.application,"lottery_popup_click")
    }

    /* ================================ 以下提现  逻辑 ================================ */

    private var payBindDialog: BasePopupView? = null
    // Once true it stays true, and onStart and onStop both dismiss the dialog, keeping the lottery
    // hidden while auth and verification screens come and go.
    private var dismissOnResume = false
    // After auth passes, an explicit bindWx of false (null does not count) shows the unbound
    // dialog; otherwise a pending captcha or phone check runs first, and only when none is pending
    // is the withdrawal sent with type 1. A missing tixian turns each argument into the string
    // "null".
    private fun startYiDunVerify() {
        dismissOnResume = true
        dialog?.dismiss()

        mViewModel.startYiDunAuth(requireActivity(), object : YiDunAuthUtil.AuthCallback() {
            override fun onAuthPassed() {
                val withData = mViewModel.nineData().value?.tixian
                if (withData?.bindWx == false) {
                    showUnLoginDialog(1)
                    return
                }
                if (!startVerifyIfNeeded()) {
                    setWithdrawType(1)
                    mViewModel.withdraw(withData?.money.toString(),withData?.withdrawId.toString(),withData?.type.toString(),"2",getWithdrawType().toString())
                }
            }
        })
    }
    // Builds a new adapter on every call instead of updating the old one.
    private fun initAdapter(list: List<LotteryData>) {
        adapter = LotteryGridAdapter(context, list)
        mDatabind.gridView.adapter = adapter
    }

    override fun createObserver() {
        mViewModel.lotteryData().observe(this) { bean ->
            val jlspNum = bean.jlspNum?.toIntOrNull() ?: 0
            Log.e("ralrolio", "九宫格数据--jlspNum:$jlspNum")
            mDatabind.startIv.setImageResource(
                if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
            )
            if (!bean?.cjData.isNullOrEmpty()) {
                initAdapter(bean?.dataList!!)
            }
            // Types 1 and 2 have no start button, so each lotteryData emission starts a draw by
            // itself.
            if (type == 1 || type == 2) {
                mViewModel.requestLottery(goType.toString(), "2", type!!, taskId = taskId ?: "")
            }
        }
        // A draw result re-shows the dialog, which startYiDunVerify may have dismissed, and plays
        // the running sound.
        mViewModel.nineData().observe(this) {
            dialog?.show()
            SoundEffectManager.playResultSound(SoundEffectManager.getLotteryRunningType())
            mViewModel.onDialogShown()
        }
        mViewModel.loadingEnabled().observe(this) {
            mDatabind.startIv.isEnabled = true
        }
        mViewModel.noAdFlag().observe(this) {
            adapter?.notifyDataSetChanged()
        }
        // Posted to the UI thread and dropped if the fragment is already destroyed; true goes to
        // withdrawal and false to the exp dialog.
        mViewModel.closeEvent().observe(this) { result ->
            UiThreadHelper.post(object : SafeRunnable() {
                override fun run() {
                    if (isFragmentDestroy()) {
                        return
                    }
                    if (result) {
                        startYiDunVerify()
                    } else {
                        showExpDialog()
                    }
                }
            })
        }
        mViewModel.timeLeft().observe(this) { left ->
            mDatabind.countDownTv.text = "$left S后自动抽奖"
            // Zero or a negative count hides the label.
            mDatabind.countDownTv.visibility = if (left <= 0L) View.GONE else View.VISIBLE
        }

        mViewModel.requestEvent().observe(this) {
            requestLotteryWith(it)
        }
        mViewModel.onDismissEvent().observe(this){
            dialog?.dismiss()
            markDismissed(true)
        }
        mViewModel.onWechatEvent().observe(this){
            Log.e("ralrolio", "绑定微信成功---")
            // Only a WechatBean counts as success; it marks bindWx so the withdrawal can continue,
            // and any other value shows the bind dialog again.
            if (it is WechatBean) {
                mViewModel.nineData().value?.tixian?.bindWx = true
                ToastHelper.show("微信绑定成功")
                submitWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.show("绑定失败，请稍后再试！")
            }
        }
        mViewModel.onAlipayEvent().observe(this){
            if (it == 200) {
                // For example, a bind started at 10000 ms that answers at 12500 ms reports "2500";
                // an elapsed time of zero or less is reported as "1".
                val elapsed = TimeUtil.currentTimeMillis() - countTime
                countTime = elapsed
                EventReporter.report("Alipay-cashout", "1", if (elapsed <= 0L) "1" else elapsed.toString())
                mViewModel.nineData().value?.tixian?.bindZfb = true
                ToastHelper.show("支付宝绑定成功")
                startYiDunVerify()
            } else {
                EventReporter.report("Alipay-cashout", "0")
                showPayBindDialog()
                ToastHelper.show("支付宝绑定失败")
            }
        }
        mViewModel.onVerifyEvent().observe(this){
            Log.e("ralrolio", "验证结果-it:$it")
            // Captcha and phone results clear their own flag and call startYiDunVerify again, so
            // each pass handles the next pending check until the withdrawal is sent;
            // WithdrawResult ends the flow with the success dialog.
            when (it) {
                is WithdrawResult -> {
                    showWithdrawSuccess(mViewModel.getWithdrawMoney().toDouble(), it.today_left_times)
                }
                is YIDunAuthBean.Result -> {
                    mViewModel.nineData().value?.tixian?.isVerifyPhone = false
                    startYiDunVerify()
                }
                is YiDunVerifyModel.Result -> {
                    mViewModel.nineData().value?.tixian?.isVerifyCaptcha = false
                    startYiDunVerify()
                }
                is RequestError -> {
                    ToastHelper.show(it.errorMsg)
                    if (goType == 1 || mViewModel.nineData().value?.remainNum == 0) {
                        onCloseResult(Any())
                    }
                }
            }
        }
        // A non-empty list always holds token then access code, as built in
        // onRequestPermissionsResult; an empty list asks for phone auth again.
        mViewModel.permissionEvent().observe(this){
            if(it.isNotEmpty()){
                mViewModel.verifyPhoneToken(it[0], it[1])
            } else {
                mViewModel.requestPhoneAuth(requireActivity())
            }
        }

        mViewModel.onPhoneVerifiedEvent().observe(this){
            mViewModel.nineData().value?.tixian?.isVerifyPhone = false
            startYiDunVerify()
        }


        // Any dismissal reported by the withdraw view model closes this fragment too.
        mViewModel.addCallback(object : WithdrawBaseViewModel.OnDismissCallback {
            override fun onDismiss() {
                Log.e("ralrolio","消失了...")
                onCloseResult(Any())
            }
        })

        // Closes and tells other listeners through EventBus that the withdrawal was abandoned.
        mViewModel.wechatBindEvent().observe(this){
            onCloseResult(Any())
            EventBus.getDefault().post(WithdrawCloseEvent())
        }
    }

    // Same as the direct request in clickStart, but passes the extra request string from
    // requestEvent.
    private fun requestLotteryWith(request: String) {
        mViewModel.requestLottery(goType.toString(), "2", type!!, request, taskId ?: "")
    }

    private fun markDismissed(dismissed: Boolean) {
    }

    // Runs after a successful WeChat bind; sets dismissOnResume so the dialog stays hidden while
    // verification screens open.
    private fun submitWithdraw() {
        dismissOnResume = true
        if (!startVerifyIfNeeded()) {
            this.withdrawType = 1
            val withData = mViewModel.nineData().value?.tixian
            mViewModel.withdraw(withData?.money.toString(),withData?.withdrawId.toString(),withData?.type.toString(),"2",withdrawType.toString())
        }
    }

    // Captcha takes priority over phone; true means a verification was launched and its observer
    // will continue the flow, false means the caller may withdraw now.
    private fun startVerifyIfNeeded(): Boolean {
        val withData = mViewModel.nineData().value?.tixian
        return when {
            withData?.isVerifyCaptcha == true -> {
                mViewModel.showCaptchaVerify(requireActivity(), withData.captchaId, withData.verifyMode)
                true
            }
            withData?.isVerifyPhone == true -> {
                mViewModel.showPhoneVerify(requireActivity())
                true
            }
            else -> false
        }
    }
    // Returns early when detached; a still-showing earlier bind dialog is dismissed first so only
    // one is on screen.
    private fun showPayBindDialog() {
        val context = activity ?: return

        payBindDialog?.let {
            if (it.isShow()) {
                it.dismiss()
            }
        }
        val builder = XPopup.Builder(context)
        val bindDialog = PayBindDialog(
            context, withdrawType,
            { step ->
                if (step == 2) {
                    countTime = TimeUtil.currentTimeMillis()
                    mViewModel.bindAlipay()
                } else {
                    mViewModel.bindWechat(WechatEvents.bindScene)
                }
            },
            {
                // Closing the bind dialog clears the popup flag and closes the lottery only for go
                // type 1 or when no draws remain.
                setPopupFlag(false)
                if(getGoType() == 1 || mViewModel.nineData().value?.remainNum == 0){
                    onCloseResult(Any())
                }
            }
        )
        builder.asCustom(bindDialog)
        payBindDialog = bindDialog
        bindDialog.show()
    }
    // A null money prints as "null"; total is the remaining withdrawal count shown in the dialog.
    private fun showWithdrawSuccess(money: Double?, total: Int) {
        val activity = getActivity() ?: return
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val paymentDialog = MakePaymentDialog(
            activity, money.toString(),
            if (withdrawType == 2) 0 else 1,
            "",
            "提现成功弹窗底部",
            true,
            showLeftTime = true,
            leftCount = total,
            callback = {
                onCloseResult(Any())
            },
        )
        // Tells the listener step 2, shows an interstitial only when cpad_switch_gbdz equals 1,
        // then closes.
        paymentDialog.setCallback {
            Log.e("ralrolio", "提现成功弹窗-回调："+closeListener)
            closeListener?.onClose(2)
            if(AppConfigHolder.config.cpad_switch_gbdz == 1){
                InterFullSinglePresenter.getInstance(requireActivity())
                    .showAd(1011, requireActivity())
            }
            closeDialog()
        }
        builder.asCustom(paymentDialog)
        paymentDialog.show()
    }
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd(){
        if(getActivity() == null) return
        FullScreenPresenter.getInstance(getActivity()!!).showAd(1015, null,
            getActivity()!!)
    }
    // Back press and outside taps are blocked, so the user must pick a step: 0 closes, 1 binds
    // WeChat, and any other value does nothing.
    private fun showUnLoginDialog(type: Int) {
        val activity = getActivity() ?: return
        XPopup.Builder(activity).apply {
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
    }.asCustom(
            WithdrawUnLoginDialog(
                activity, type,
                { step ->
                    when(step){
                        0 -> {
                            onCloseResult(Any())
                        }
                        1 -> {
                            mViewModel.bindWechat(WechatEvents.bindScene)
                        }
                    }

                }
            )
        ).show()
    }

    // Shows the draw's result_exp text, or empty text when there is no result; its callback
    // reports step 1 and closes.
    fun showExpDialog(){
        val result = mViewModel.nineData().value
        getActivity()?.let {
            XPopup.Builder(it).asCustom(
                NineLotteryExpDialog(it, result?.result_exp ?: "", {
                    closeListener?.onClose(1)
                    closeDialog()
                })
        ).show()
        }
    }

    // A null manager is ignored.
    fun showDialog(manager: FragmentManager?) {
        Log.e("ralrolio", "manager:$manager")
        if (manager == null) {
            return
        }
        instance?.show(manager, TAG)
        dialog?.show()
        Log.e("ralrolio", "show----")
    }

    // Reads type!! here and again below, so a null type fails before the view appears.
    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.setLotteryType(type!!)
        Log.e("ralrolio", "initView-go-type:$type")
        dialog?.apply {
            ScreenUtil.adaptCutout(window)
            window?.setBackgroundDrawable(ColorDrawable(Color.alpha(0)))
            val dialogWindow = window
            // Sets dim to zero and adds FLAG_DIM_BEHIND, then stretches the window 200 beyond the
            // screen height; llView gets the same size.
            val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
            lp.dimAmount = 0.0f
            lp.height = DisplayUtil.getScreenHeight(activity)+200

            dialogWindow.attributes = lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        fromWinDialog = false
        val params = mDatabind.llView.layoutParams
        params.width = DisplayUtil.getScreenWidth(activity)
        params.height = DisplayUtil.getScreenHeight(activity)+200
        mDatabind.llView.layoutParams = params

        mDatabind.llView.setBackgroundColor(context?.resources?.getColor(R.color.black_80)!!)

        mViewModel.initWithdraw(requireActivity())

        // First request with go type "0" and "1" loads the grid; the draw itself uses "2" in
        // clickStart and the observers.
        mViewModel.requestLottery("0","1",type!!)
        activity?.let {
            ScreenUtil.setImmersive(it)
            ScreenUtil.hideNavigationBar(activity)
        }
        // Types 1 and 2 hide the start button, countdown and description because the observer
        // draws automatically; other types use auto_jump_time in seconds, so 5 gives 5000 ms,
        // while 0 or a missing value hides the countdown.
        when(type!!){
            1 ->{
                mDatabind.countDownTv.gone()
                mDatabind.startIv.gone()
                mDatabind.descLayout.gone()
            }
            2 -> {
                mDatabind.countDownTv.gone()
                mDatabind.startIv.gone()
                mDatabind.descLayout.gone()
            }
            else -> {
                val duration = (AppConfigHolder.config?.auto_jump_time ?: 0) * 1000L
                mDatabind.countDownTv.visibility = if (duration <= 0) View.GONE else View.VISIBLE
                if(duration > 0){
                    mViewModel.startCountDown()
                }
            }
        }

        // Clicks within 700 ms of the previous one are ignored.
        mDatabind.startIv.setOnDebouncedClick(700L) {
            clickStart()
        }
        mDatabind.closeIv.setOnDebouncedClick {
            if(getGoType() == 1) {
                if(!fromWinDialog){
                    EventBus.getDefault().post(LotteryCloseEvent(true))
                }else{
                    PrefsStore.putInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", 0)
                }
            }

            closeListener?.onClose(0)
            mViewModel.cancelTasks()
            onCloseResult(Any())
            // Equals 4 only when the stored count is 3; the count is then reset and a full-screen
            // ad is shown.
            if(getGoType() == 1 && PrefsStore.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0) + 1 == 4) {
                PrefsStore.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)
                showFullScreenAd()
            }
            Analytics.get().onEvent( AppState.application.applicationContext,"lottery_popup_close")
        }
        Analytics.get().onEvent( AppState.application,"lottery_popup_show")

        AppKT.getInstance().wxBindResult().observeInFragment(this) {
            val errorCode = it["errorCode"] as Int
            val state = it["state"] as String
            // Only a failed bind whose state matches this screen's bind scene closes the lottery;
            // results from other scenes are ignored.
            if (errorCode != 0 && state == "wechat_sdk_bind_" + WechatEvents.bindScene) {
                onCloseResult(Any())
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun onStart() {
        super.onStart()
        // Keeps the dialog hidden when returning from an auth or bind screen once the withdrawal
        // has begun.
        if(dismissOnResume){
            dialog?.dismiss()
        }
        Log.e("ralrolio","dialog-fragment-onStart-isShowing:${isShowing()}")
    }

    override fun onStop() {
        super.onStop()
        if(dismissOnResume){
            dialog?.dismiss()
        }
        Log.e("ralrolio","onStop")
    }

    override fun interceptBackPress() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.stopCountDown()
    }

    // Cancels pending view-model work and resets reporting before the view goes, so late callbacks
    // do not touch a dead binding.
    override fun onDestroyView() {
        Log.e("ralrolio","onDestroyView---")
        setPopupFlag(false)
        mViewModel.cancelTasks()
        EventReporter.reset()
        Analytics.get().onEvent( AppState.application,"ctxtqtc_view")
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("ralrolio","onDetach---")
    }

    /**
     * 授权回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("ralrolio","nine-授权成功-requestCode:${requestCode}")
        // Only request code 1009 is handled; the token is fetched even though the grant results
        // are not checked.
        when (requestCode) {
            1009 -> {
                Log.e("ralrolio", "授权成功-1009")
                YiDunAuthUtil.getInstance().requestAuthToken {
                    token,accessCode -> 
                        kotlin.run { 
                            val list= mutableListOf<String>()
                            // Both values must be non-empty to form the two-entry list; otherwise
                            // an empty list is posted, which restarts phone auth through the
                            // permissionEvent observer.
                            if(token.isNotEmpty() && accessCode.isNotEmpty()){
                                list.add(token)
                                list.add(accessCode)
                            }
                            mViewModel.permissionEvent().value = list
                        }
                }
            }
        }
    }

    // Passes straight to the base class; every close path in this fragment ends here.
    override fun onCloseResult(result: Any?) {
        super.onCloseResult(result)
    }
}
