/*
 * Runs a withdrawal flow inside a full-screen, non-cancelable dialog fragment whose layout comes
 * from a data-binding layout supplied by subclasses. onViewCreated fixes the setup order: create
 * the view model, then initView (EventBus registration and activity attach), then createObserver,
 * then initData. Observers turn view-model events into follow-up UI: account-binding and
 * large-amount verification dialogs, a success popup, a permission request and an interstitial ad.
 * After resume, network changes reach onNetworkStateChanged after a delay, and a CodeEvent with
 * code 999 retries the request recorded in pendingRequestType.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.CodeEvent
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfig
import unnamed.DialogDismissListener
import unnamed.InterstitialAdHelper
import unnamed.InterstitialAdListener
import unnamed.NeedPermission

/**
 * 说明: 提现-Dialog基类
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Bound to the looper of the thread that constructs the fragment; it only carries the delayed
     * network-observer setup and is cleared in onDestroy.
     */
    private val handler = Handler()
    /**
     * True until observeNetworkState has subscribed. It stops onVisible from subscribing twice,
     * and while it is true the observer drops incoming states. onViewCreated sets it back to true
     * for each new view.
     */
    private var networkObserverPending = true

    /**
     * Assigned in onViewCreated before initView, so any use earlier than that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    private var dismissListener: DialogDismissListener? = null

    private var dismissHandled: Boolean = false
    
    private var dismissResult: Any? = null

    /**
     * 用于控制 Dialog Window 显示的重心
     */
    private var gravity: Int = Gravity.CENTER

    /**
     * Obtained on the first requestInterstitialAd call and reused by later calls.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null


    /**
     * 初始化数据和配置
     */
    open fun initData() {}

    /**
     * ViewBinding
     */
    abstract fun layoutId(): Int


    /**
     * The listener is notified before the fragment is removed, while the dialog is still attached.
     */
    override fun dismiss() {
        notifyDismissListener()
        super.dismiss()
    }


    /**
     * onDismiss reads this. Returning true skips DialogFragment's own dismiss handling, so
     * subclasses can override it to take over dismissal.
     */
    open fun isDismissHandled(): Boolean {
        return dismissHandled
    }

    /**
     * Uses dismissAllowingStateLoss, so it also works after the host has saved its state. Any
     * exception is printed and swallowed, and the listener has already been notified by then.
     */
    open fun dismissWithResult(result: Any? = null) {
        dismissResult = result
        notifyDismissListener()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // in onCreateView.
        super.onCreate(savedInstanceState)
        //方法之一：修改支持全屏
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle)
    }


    /**
     * 说明：对dialog 进行设置
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment has already built the dialog at this point, but its content is not set
        // yet. That is why requestFeature inside setupDialogWindow is still allowed.
        setupDialogWindow()
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData expressions in the layout update while this fragment is started.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }


    private fun setupDialogWindow() {
        val window = this@BaseWithdrawDialogFragment.dialog?.window
        // Without an activity or a window, nothing here runs, and the dialog keeps its default
        // cancel behaviour and size.
        if (activity != null && window != null) {
            this@BaseWithdrawDialogFragment.dialog?.setCanceledOnTouchOutside(false)
            this@BaseWithdrawDialogFragment.dialog?.setCancelable(false)

            val windowLayoutParams = window.attributes
            windowLayoutParams.gravity = gravity
            window.requestFeature(Window.FEATURE_NO_TITLE) //去掉默认的对话框标题
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) //去掉遮罩效果
            // A transparent window background lets the layout draw edge to edge with no frame.
            window.setBackgroundDrawable(ColorDrawable(0))

            val decorView = window.decorView
            decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)

            // Width and height are set both through setLayout and through the attributes, so the
            // layout covers the whole screen. The gravity field only places content that is
            // smaller than the window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissHandled()) {
            super.onDismiss(dialog)
        }
    }

    /**
     * Counts a missing activity as destroyed, so callers such as observeNetworkState bail out
     * early.
     */
    open fun isFragmentDestroy(): Boolean = this.activity?.let { activity ->
        activity.isFinishing || activity.isDestroyed || !isAdded || isDetached
    } ?: true

    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * Delay in milliseconds between resume and subscribing to network state. For example, the
     * default of 300 means subscription happens about 0.3 s after onResume.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * Delivered on the main thread. The code 999 matches the from value that interstitialAdEvent
     * passes to requestInterstitialAd. A pendingRequestType of 1 resubmits the withdrawal, 0
     * re-runs the check, and any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: CodeEvent?) {
        val code = event?.code
        if (code != null && code == 999) {
            when (mViewModel.pendingRequestType) {
                1 -> {
                    mViewModel.submitWithdraw(mViewModel.withdrawInfo)
                }

                0 -> {
                    mViewModel.checkWithdraw(mViewModel.withdrawInfo)
                }

            }

        }
    }

    /**
     * Observers are bound to the fragment lifecycle, not the view lifecycle. Overrides should call
     * super to keep these handlers.
     */
    open fun createObserver() {
        Log.e("xiaoming", "base-createObserver")
        mViewModel.payBindEvent.observe(this, Observer {
            Log.e("xiaoming", "base-收到事件")
            showPayBindDialog(it)
        })
        // 大额提现需先弹出验证弹窗
        mViewModel.bigVerifyEvent.observe(this, Observer {
            // A large withdrawal must pass the verify dialog first, and doWithdraw runs from its
            // button. The !! throws if a large withdrawal has no bigVerifyContent.
            val withdrawInfoBean = mViewModel.withdrawInfo
            if (withdrawInfoBean != null && withdrawInfoBean.isBig()) {
                showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!)
            } else {
                mViewModel.doWithdraw()
            }
        })
        mViewModel.permissionEvent.observe(this, Observer {
            authPermission()
        })
        mViewModel.statusEvent.observe(this, Observer {
        })
        mViewModel.interstitialAdEvent.observe(this, Observer {
            requestInterstitialAd(requireActivity(), 999)
        })
        // Only successDialogType 0 shows the built-in success popup; other types are left to
        // subclasses.
        mViewModel.withdrawResultEvent.observe(this, Observer {
            Log.e("xiaoming", "successDialogType:" + mViewModel.successDialogType)
            if (mViewModel.successDialogType == 0) {
                showWithdrawSuccessDialog(it)
            }
        })
    }

    open fun initView(savedInstanceState: Bundle?) {
        // The isRegistered guard avoids EventBus's duplicate-registration error when a new view is
        // created. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.attachActivity(requireActivity())
        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires. The callback calls onPermissionGranted whatever the grant result is.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.onPermissionGranted()
        }
    }

    private fun onVisible() {
        // onResume calls this before the lifecycle moves past STARTED, so the check passes there.
        // It also returns early once the observer is attached.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !networkObserverPending) {
            return
        }
        handler.postDelayed({
            observeNetworkState()
        }, lazyLoadTime())
    }

    private fun observeNetworkState() {
        if (isFragmentDestroy()) {
            return
        }
        // States delivered before networkObserverPending is cleared below are dropped, so only
        // later changes reach onNetworkStateChanged.
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(
            this,
            Observer {
                if (networkObserverPending) {
                    return@Observer
                }
                onNetworkStateChanged(it)
            }
        )
        networkObserverPending = false
    }


    private fun createViewModel(): VM {
        // The view model is scoped to this fragment, so it lasts across view recreation but not
        // beyond the fragment.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    fun setDismissListener(dismissListener: DialogDismissListener) {
        this.dismissListener = dismissListener
    }

    private fun notifyDismissListener() {
        dismissListener?.onDismiss()
    }


    /**
     * 显示verfity弹窗
     */
    open fun showVerifyDialog(verifyContent: String) {
        // Outside taps close this dialog without withdrawing. Only the verify button goes on to
        // doWithdraw.
        val customDialog = CustomDialog(activity, true)
        customDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify_common, null)

        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val btnVerify = view.findViewById<TextView>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)

        // When the server text is empty, AppConfig.yzsm is shown instead; both are rendered as
        // HTML.
        if (TextUtils.isEmpty(verifyContent)) {
            tvMsg.text = Html.fromHtml(AppConfig.yzsm)
        } else {
            tvMsg.text = Html.fromHtml(verifyContent)
        }
        btnVerify.setOnClickListener {
            customDialog.dismiss()
            mViewModel.doWithdraw()
        }
        closeIv.setOnClickListener {
            customDialog.dismiss()
        }
        customDialog.setView(view)
        if (!customDialog.isShowing()) {
            customDialog.show()
        }
    }

    /**
     * 请求插屏广告
     */
    fun requestInterstitialAd(activity: Activity, from: Int) {
        // The presenter is created once and reused. The helper and its listener are built anew for
        // each request.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val adHelper = InterstitialAdHelper(activity, 5000)
        adHelper.setup(from, "", "")
        adHelper.setAdListener(null)
        adPresenter?.showAd(activity, adHelper.adPosition, InterstitialAdListener(adHelper))
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removes any earlier instance of this fragment before showing it again. Failures from
            // either step are printed, not thrown.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-armed for each new view, so onVisible subscribes again after the view is recreated.
        networkObserverPending = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending observeNetworkState post, so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in initView, which runs once per created view.
        EventBus.getDefault().unregister(this)
    }

    open fun showWithdrawSuccessDialog(infoBean: WithdrawResult) {
        val is_big = infoBean.isIs_big
        // A large withdrawal passes -1 to MakePaymentDialog, and any other withdrawal passes 1.
        val from = if (is_big) -1 else 1

        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        builder.asCustom(
            MakePaymentDialog(
                requireContext(),
                infoBean.money.toString(),
                infoBean.payType,
                infoBean.withdraw_tips2,
                "提现成功弹窗底部",
                true,
                from,
                infoBean.detx_btn_text ?: "",
                is_big,
                waiter_url = infoBean.waiter_url,
                callback = {
                    if (it == 1) {
                        // Choosing 1 only logs; no further request starts from here.
                        Log.e("xiaoming", "点击了继续提现---")
                    }
                }
            )
        ).show()
    }


    private fun showPayBindDialog(payType: Int) {
        activity?.let { context ->
            val builder = XPopup.Builder(context)
            val dialog = PayBindDialog(context,
                payType,
                {
                    // Choice 2 binds the secondary account; any other value binds the primary one.
                    if (it == 2) {
                        mViewModel.bindSecondaryAccount()
                    } else {
                        mViewModel.bindPrimaryAccount()
                    }
                })
            builder.asCustom(dialog)
            dialog.show()
        }
    }


    /**
     * 申请读取手机状态权限后执行
     */
    @NeedPermission(permissions = ["android.permission.READ_PHONE_STATE"])
    private fun authPermission() {
        // Runs through the NeedPermission advice once READ_PHONE_STATE is handled, and then
        // continues the view model's pending flow.
        Log.e("xiaoming", "授权成功---")
        mViewModel.onPermissionGranted()
    }

    /**
     * Lets the permission advice call the private authPermission as a static method. It forwards
     * to the given fragment, and the join point is not consulted.
     */
    companion object {
        /** The body of authPermission, which the woven permission advice proceeds to. */
        @JvmStatic
        fun onAuthSuccess(fragment: BaseWithdrawDialogFragment<*, *>, joinPoint: org.aspectj.lang.JoinPoint) = fragment.authPermission()
    }
}
