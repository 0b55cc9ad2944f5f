/*
 * Shows a full-width centered popup telling the user a withdrawal cannot go ahead, with text
 * chosen by tip type, and reports back through a required callback. onCreate dims the screen
 * behind it, fills in the texts and wires the two buttons. onShow stretches the content height.
 * Both buttons dismiss first and then call the callback with 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtil

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(activity: Activity, private val tipType: Int, private val callback: ((Int) -> Unit)) :
    CenterPopupView(activity) {

    private fun onSecondaryClick(view: View) {
        dismiss()
        callback(0)
    }

    private fun onPrimaryClick(view: View) {
        dismiss()
        callback(0)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_tip

    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        dialog?.run {
            // The !! throws if the dialog has no window. Dimming at 0.7 needs the FLAG_DIM_BEHIND
            // added below.
            val lp = this.window?.attributes!!
            lp.dimAmount = 0.7f
            this?.window?.setAttributes(lp)
            this?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)
        binding?.apply {
            // A tipType of 0 selects the first title and description. Any other value selects the
            // second pair.
            titleTv.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            descTv.text =
                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            confirmTv.setOnClickListener(::onPrimaryClick)
            secondaryTv.setOnClickListener(::onSecondaryClick)
        }

    }

    override fun onShow() {
        super.onShow()
        val contentParams = popupContentView.layoutParams
        // The height becomes the screen height plus 100; for example, 2340 gives 2440.
        contentParams.height = ScreenUtil.getScreenHeight(AppState.appContext) + 100
        popupContentView.layoutParams = contentParams
    }
}
