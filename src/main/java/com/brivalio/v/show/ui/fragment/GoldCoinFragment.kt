/*
 * Runs the gold-coin withdrawal screen. It shows the withdrawal tiers in a three-column grid,
 * keeps the chosen tier's fields in this fragment, and only sends a withdraw request after the
 * balance, daily count and payout-account checks pass. Server data reaches the screen through
 * appViewModel.redPaperResult, which fills the adapter and sets the selection; item clicks
 * overwrite the same selection fields. ClickProxy.onWithdrawClick runs the account-binding gate,
 * then checkWithdrawCondition picks the captcha, phone verification or a direct submit.
 * Verification results return asynchronously through the observers, and each successful path ends
 * in commitWithdraw.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import com.garrilix.common.app.AppState
import com.garrilix.common.app.appViewModel
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.linear
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdLoader
import unnamed.AdRequestConfig
import unnamed.AlipayAuthHelper
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.OneClickVerifyHelper
import unnamed.PrefsStore
import unnamed.ToastHelper
import unnamed.WechatAuthHelper

/**
 * GoldCoinFragment
 * 页面职责：金币提现页面，提供金币提现入口。
 */
class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {

    /**
     * Written only by updateLowMoneyState. It records that the previous tier was below the 0.3
     * threshold, so that moving to a higher tier also clears the WeChat selection.
     */
    private var isLowMoney: Boolean = false
    private val goldCoinAdapter by lazy {
        GoldCoinAdapter()
    }
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private var captchaListener: CaptchaListener? = null
    private val TAG = "GoldCoinFragment"
    /**
     * String form of the last tier list that was applied. An identical refresh keeps the user's
     * current selection, and commitWithdraw empties it so the next result rebuilds the list.
     */
    private var lastUserYbListSnapshot: String = ""
    /**
     * Empty until a tier has been selected. onWithdrawClick does nothing while it is empty.
     */
    private var selectedId = ""
    private var needPhoneVerify = false
    private var needCaptchaVerify = false
    private var selectedMoney: Double = 0.0
    private var selectedItem: RedPaperModel.Result.LList.UserYb? = null
    /**
     * Parsed from the server's ybToYuan value. onWithdrawClick refuses any tier whose money is
     * greater than this.
     */
    private var ybToYuanRate: Double = 0.0
    /**
     * Taken from payNum2. A value of zero or less blocks withdrawal for the day.
     */
    private var todayPayCount = 0
    private var captchaId = ""
    private var verifyMode = ""
    /**
     * Makes the passive preVerify in checkPhonePermission run at most once per fragment instance.
     */
    private var hasRequestedPermission = false

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // 观察易盾验证结果
        mViewModel.yiDunVerifyResult.observe(viewLifecycleOwner) {
            // A passed captcha leads to phone verification if the selected tier needs it,
            // otherwise straight to submission. This is how captcha and phone checks chain for one
            // tier.
            if (it.result == true) {
                if (needPhoneVerify) {
                    requestPhonePermission()
                } else {
                    commitWithdraw()
                }
            } else {
                ToastHelper.show("验证失败")
            }
        }
        appViewModel.redPaperResult.observeInFragment(this) {
            if (isFragmentDestroy()) return@observeInFragment
            // This early return also guarantees that data[0] and userYbList[0] below exist.
            if (it.lList.userYbList.isEmpty()) return@observeInFragment

            needCaptchaVerify = it.isVerifyCaptcha

            // 只在数据真正变化时才重置选中状态
            val snapshot = it.lList.userYbList.toString()
            val listChanged = snapshot != lastUserYbListSnapshot
            
            // 更新UI，即使列表数据没有变化，金额也要更新
            mViewModel.coinCount.value = it.userYbNum
            mViewModel.coinYuanText.value = "≈" + it.ybToYuan + "元"
            mViewModel.ruleUrl.value = it.ybGuiZeUrl
            ybToYuanRate = it.ybToYuan.toDouble()
            todayPayCount = it.payNum2
            if (listChanged) {
                // 数据变化时才重置
                lastUserYbListSnapshot = snapshot
                
                val adapter = goldCoinAdapter
                adapter.setList(it.lList.userYbList)
                val data = adapter.data
                // A changed list resets the selection to the first tier, and the fields below
                // mirror it exactly as an item click would.
                data[0].isSelect = true
                adapter.notifyDataSetChanged()
                //获取第一个选中的实体
                val first = it.lList.userYbList[0]

                selectedItem = first
                selectedId = first.id.toString()
                selectedMoney = first.money
                captchaId = first.captchaId
                verifyMode = first.verifyMode
                needPhoneVerify = first.isVerifyPhone == 1

                // For example, a first tier of 0.2 disables and deselects WeChat straight away.
                updateLowMoneyState(first.money)
            }
        }
        mViewModel.alipayAuthInfo.observe(viewLifecycleOwner) {
            if (!isFragmentDestroy()) {
                // Starts the Alipay SDK authorization. The resulting code comes back through
                // alipayAuthCode and is bound below.
                AlipayAuthHelper.getInstance().auth(it, activity)
            }
        }
        appViewModel.wechatBindInfo.observeInFragment(this) {
            if (!isFragmentDestroy()) {
                mViewModel.bindWechat(it.first, it.second, it.third)
            }
        }
        appViewModel.alipayAuthCode.observeInFragment(this) {
            if (!isFragmentDestroy()) {
                mViewModel.bindAlipay("", "", it, "authorization_code")
            }
        }
        appViewModel.yiDunAuthResult.observeInFragment(this) {
            if (!isFragmentDestroy()) {
                // Sends the one-click verification token pair to the server for checking.
                mViewModel.verifyYiDunAuth(it.token, it.accessToken)
            }
        }
        appViewModel.phoneVerifyResult.observeInFragment(this) {
            // The emitted value is ignored. requestPhonePermission sets this flag to false before
            // verifying, so phone verification started from this screen leads to a submit.
            if (!PrefsStore.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                commitWithdraw()
            }
        }
    }

    private fun commitWithdraw() {
        // Payout type 1 means WeChat and 2 means Alipay; the first and last arguments are fixed.
        val type = if (mViewModel.wechatSelected.value == true) 1 else 2
        mViewModel.withdraw("2", selectedId, type.toString(), "")
        //清空快照，允许刷新
        lastUserYbListSnapshot = ""
    }

    override fun initData() {
        // Built only once, before showCaptcha can pass it to the captcha configuration.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> AppLog.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> AppLog.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE -> AppLog.d(TAG, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLog.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLog.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // The validate string is sent for server checking even when it is empty. The
                    // server's verdict then arrives through yiDunVerifyResult.
                    mViewModel.checkCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.d(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        AppLog.d(TAG, "YiDunVerify 验证失败 ")
                        ToastHelper.show("验证失败")
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_gold_coin
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ClickProxy())
        mDatabind.setVm(mViewModel)

        // The Activity Result API requires registration before the fragment is started, so this
        // happens in initView. Granted or not, the withdrawal's verification follows.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) ToastHelper.showTip("缺少该权限可能导致一键验证失败!")
            checkPhonePermission(
                true,
                true
            )
        }
        // If the permission is already granted, a silent pre-verification runs at start-up without
        // the dialog.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            checkPhonePermission(false, false)
        }

        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // Three columns per row, using the shared adapter instance.
        mDatabind.rvRedPaper.linear(GridLayoutManager(context, 3), goldCoinAdapter, false)
        // A click copies the tier's fields into the selection state and then keeps exactly one
        // item marked as selected.
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            //1.获取列表数据
            val data = goldCoinAdapter.data
            //2.获取点击位置被选中的实体
            selectedItem = data[position]
            //3.获取选中的id
            selectedId = data[position].id.toString()
            selectedMoney = data[position].money
            captchaId = data[position].captchaId
            verifyMode = data[position].verifyMode
            needPhoneVerify = data[position].isVerifyPhone == 1
            updateLowMoneyState(data[position].money)
            //4.设置选中状态
            (0 until data.size).forEach {
                data[it].isSelect = false
            }
            data[position].isSelect = true
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Tiers below 0.3 force Alipay. For example, going from 0.2 to 1.0 re-enables WeChat but
     * leaves it unselected, while going from 0.5 to 1.0 keeps the user's choice.
     */
    private fun updateLowMoneyState(money: Double) {
        if (money < 0.3) {
            mViewModel.wechatSelected.value = false
            mViewModel.wechatEnabled.value = false
            isLowMoney = true
        } else {
            if (isLowMoney) mViewModel.wechatSelected.value = false
            mViewModel.wechatEnabled.value = true
            isLowMoney = false
        }
    }

    /**
     * fromRequest true runs the full one-click verification. False only pre-verifies, and does so
     * once.
     */
    private fun checkPhonePermission(fromRequest: Boolean, showYzgsDialog: Boolean) {
        activity?.let { act ->
            if (fromRequest) {
                OneClickVerifyHelper.getInstance().verify(act)
            } else {
                if (!hasRequestedPermission) {
                    OneClickVerifyHelper.getInstance().preVerify(act, showYzgsDialog)
                    hasRequestedPermission = true
                }
            }
        }
    }

    private fun requestPhonePermission() {
        activity?.let { act ->
            PrefsStore.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                checkPhonePermission(true, true)
            } else {
                // The launcher callback runs the verification whether or not the permission is
                // granted.
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    private fun checkWithdrawCondition() {
        // The captcha takes precedence over phone verification. Big tiers first show an
        // explanation dialog: type 2 leads to the captcha and type 1 to phone verification. For
        // example, a big tier with the captcha enabled shows the dialog, and tapping verify opens
        // the captcha.
        if (needCaptchaVerify) {
            if (selectedItem?.isBig == true) {
                showVerifyDialog(2)
            } else {
                showCaptcha()
            }
        } else if (needPhoneVerify) {
            if (selectedItem?.isBig == true) {
                showVerifyDialog(1)
            } else {
                requestPhonePermission()
            }
        } else {
            commitWithdraw()
        }
    }

    private fun showCaptcha() {
        // Only the exact string "MODE_CAPTCHA" selects the visible captcha. Any other verifyMode
        // uses the no-sense mode.
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppState.instance.isDebug())
            .build(mActivity)
        val captcha = Captcha.getInstance().init(configuration)
        captcha.validate()
    }

    private fun showVerifyDialog(type: Int) {
        // Prevents showing a dialog against an activity whose fragment is already torn down.
        if (isFragmentDestroy()) return
        val verifyDialog = CustomDialog(mActivity, true)
        verifyDialog.setCanceledOnTouchOutside(true)

        val view = View.inflate(mActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
        val closeBtn = view.findViewById<ImageView>(R.id.closeIv)
        val flAdContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)

        // A remote config switch decides whether an ad fills the dialog's bottom container or the
        // container is hidden.
        if (AppConfigHolder.config.isDialog_bottom_ad_switch()) {
            AdLoader.loadAd(mActivity, flAdContainer, AdRequestConfig(adPosition = "安全验证弹窗底部"))
        } else {
            flAdContainer.gone()
        }

        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        // The explanation is the yzsm HTML from the latest red-paper result, and it scrolls inside
        // the text view.
        tvMsg.text = Html.fromHtml(
            appViewModel.redPaperResult.value?.yzsm,
            Html.FROM_HTML_MODE_COMPACT
        )

        // The dialog is dismissed before verification starts, so the captcha or permission UI is
        // not stacked on it.
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            if (type == 2) showCaptcha() else requestPhonePermission()
        }
        closeBtn.setOnClickListener { verifyDialog.dismiss() }
        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) verifyDialog.show()
    }

    /**
     * Bound to the layout through setClick in initView. The layout calls these handlers.
     */
    inner class ClickProxy {
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(selectedId)) return

            Analytics.getInstance().onEvent(AppState.instance, "yuanbaodrawout_click")

            // For example, a selected tier of 1.0 against a value of 0.5 shows "元宝不足" and stops.
            if (selectedMoney > ybToYuanRate) {
                ToastHelper.show("元宝不足")
                return
            }
            if (todayPayCount <= 0) {
                ToastHelper.show("今日付款次数超过限制，请明日再来！")
                return
            }
            // Pre-verifies on each click, ahead of any phone verification that may follow.
            OneClickVerifyHelper.getInstance().preVerify(mActivity, false)

            // The chosen payout account must be bound, either by a locally stored success flag or
            // by the app-wide bound state. Otherwise authorization starts and this click returns
            // without withdrawing.
            if (mViewModel.wechatSelected.value == true) {
                if (!PrefsStore.getBoolean("IS_SUCCESS_WECHAT")) {
                    if (appViewModel.wechatBound.value != true) {
                        WechatAuthHelper.getInstance().startAuth(activity)
                        return
                    }
                }
            } else {
                if (!PrefsStore.getBoolean("IS_SUCCESS_ALIPAY") ) {
                    if (appViewModel.alipayBound.value != true) {
                        mViewModel.requestAlipayAuthInfo()
                        return
                    }
                }
            }

            checkWithdrawCondition()
        }

        /**
         * The agreement checkbox drives the WeChat selection directly.
         */
        fun onAgreeChecked() { mViewModel.wechatSelected.value = true }
        fun onAgreeUnchecked() { mViewModel.wechatSelected.value = false }
    }
}
