/*
 * A debug fragment that binds a Controller into its data-binding layout and hosts a circle
 * red-envelope view. Clicking that view branches on its type and state to show a toast or to claim
 * a reward. The Controller's methods serve as test actions: switching the envelope type, opening
 * other test fragments, showing app config JSON in confirm popups, launching a WeChat mini
 * program, flipping the video debug flag, and showing dialogs.
 */
package com.brivalio.video.show.test

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentTestBinding
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog
import com.brivalio.v.show.ui.view.CircleRedEnvelopeView
import com.brivalio.v.utils.VideoShowUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zzxy.httplibrary.JsonFormatUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.DialogHelper
import com.lxj.xpopup.interfaces.SimpleCallback

class TestFragment: BaseDbFragment<BaseViewModel, FragmentTestBinding>(),
    View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reaches every Controller action through this binding variable, so it must be
        // set before the buttons can call anything.
        mDatabind.setController(Controller())

        mDatabind.circleRedEnvelopeView.setOnClickListener(this)
        mDatabind.circleRedEnvelopeView.refresh()

        // The anonymous listener overrides nothing, so every callback keeps the interface's own
        // default behavior.
        mDatabind.circleRedEnvelopeView.setOnCircleRedEnvelopeListener(object :
            CircleRedEnvelopeView.OnCircleRedEnvelopeListener {
        })
    }

    override fun onClick(v: View?) {

        if (v?.id == R.id.CircleRedEnvelopeView) {
            val currentState = mDatabind.circleRedEnvelopeView.state
            // Only state 2 triggers anything. For example, type 2 and state 2 only show a toast,
            // while type 1 and state 2 claim and then refresh. Any other state does nothing.
            if (mDatabind.circleRedEnvelopeView.type == 2 && currentState == 2) {
                DialogHelper.showToast("打开转圈红包对话框")
            } else if (mDatabind.circleRedEnvelopeView.type == 1 && currentState == 2) {
                DialogHelper.showToast("自动领取奖励")
                mDatabind.circleRedEnvelopeView.claimReward()
                // The view is refreshed after the claim so that it redraws with the state the
                // claim left behind.
                mDatabind.circleRedEnvelopeView.refresh()
            }
        }
    }

    inner class Controller{
        /**
         * 转圈红包类型切换
         */
        fun toggleType() {
            // Type 2 becomes 1, and any other value, such as 1 or 0, becomes 2.
            if (mDatabind.circleRedEnvelopeView.type == 2) {
                mDatabind.circleRedEnvelopeView.type = 1
            } else {
                mDatabind.circleRedEnvelopeView.type = 2
            }
        }

        fun openIaaFragment() {
            // Each call hosts a new fragment instance. requireActivity throws
            // IllegalStateException if this fragment is not attached.
            BaseReplaceFragmentActivity.startFragment(TestIAAFragment(), this@TestFragment.requireActivity())
        }

        fun openCpFragment() {
            BaseReplaceFragmentActivity.startFragment(
                TestCpFragment(),
                this@TestFragment.requireActivity()
            )
        }

        fun showShortPlayConfig() {

            // The config is read when the button is clicked, so the popup shows whatever the
            // holder holds at that moment.
            val shortPlayConfig = AppConfigHolder.config.short_play_config

            XPopup.Builder(this@TestFragment.context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        // 通过反射取出确认弹窗的内容文本框，调整字号和对齐方式
                        val declaredField = ConfirmPopupView::class.java.getDeclaredField("tv_content")
                        declaredField.isAccessible = true
                        val textView = declaredField.get(popupView) as TextView?
                        if (textView != null) {
                            textView.textSize = 10f
                            textView.gravity = Gravity.LEFT
                        }
                    }
                })
                .asConfirm(
                    "短剧相关配置",
                    JsonFormatUtil.formatJson(GsonUtils.toJson(shortPlayConfig)),
                    { },
                ).show()
        }

        fun reservedAction() {}
        fun spareAction() {}
        fun idleAction() {}

        fun launchMiniProgram() {
            // The API object is created for the given app id, and sendReq hands the launch request
            // to WeChat.
            val iwxApi = WXAPIFactory.createWXAPI(this@TestFragment.context, "WX_APP_ID_PLACEHOLDER")

            val req = WXLaunchMiniProgram.Req()
            req.userName = "MINI_PROGRAM_ID_PLACEHOLDER" // 填小程序原始id
            req.path = null

            // 可选打开 开发版，体验版和正式版
            req.miniprogramType = 0

            iwxApi.sendReq(req)
        }

        fun toggleDebugMode() {
            // The flag is flipped and then read back, so the toast reports the new value.
            VideoShowUtil.setVideoDebug(!VideoShowUtil.isVideoDebug())
            DialogHelper.showToast("调试：" + VideoShowUtil.isVideoDebug())
        }

        fun showAdConfig() {
            val adCtrlConfig = AppConfigHolder.config.ad_ctrl_config
            XPopup.Builder(this@TestFragment.context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        // 通过反射取出确认弹窗的内容文本框，调整字号和对齐方式
                        val declaredField = ConfirmPopupView::class.java.getDeclaredField("tv_content")
                        declaredField.isAccessible = true
                        val textView = declaredField.get(popupView) as TextView?
                        if (textView != null) {
                            textView.textSize = 10f
                            textView.gravity = Gravity.LEFT
                        }
                    }
                })
                .asConfirm(
                    "广告相关配置",
                    JsonFormatUtil.formatJson(GsonUtils.toJson(adCtrlConfig)),
                    { },
                ).show()
        }

        /**
         * Popup selection by name is delegated to TestPopups, which is given the hosting activity.
         */
        fun showPopup(name: String) = TestPopups.show(requireActivity(), name)

        fun showNewPeopleWelfareDialog(){
            XPopup.Builder(requireContext())
                .asCustom(
                    NewPeopleWelfareDialog(requireContext(), 0,0)
                    { dialog, click ->
                        if (click == 0) {
                            // Only click value 0 dismisses the dialog. Any other click value
                            // leaves it open.
                            dialog.dismiss()
                        }
                    }).show()
        }
    }
}
