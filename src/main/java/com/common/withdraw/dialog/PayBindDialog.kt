/*
 * Shows a centered popup saying the chosen payout account is not yet bound, with texts and icon
 * picked by payType: 2 against any other value. onCreate binds the inflated layout and wires both
 * buttons. Confirm passes payType back through callback, cancel runs the optional onCancel, and
 * each then dismisses the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtil

@SuppressLint("ViewConstructor")
class PayBindDialog constructor(
    activity: Activity, private val payType: Int,
    private val callback: (payType: Int) -> Unit, private val onCancel : (() -> Unit)?=null
): CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    /**
     * Lets the popup grow to the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.instance)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If binding returns null, no texts are set and neither button gets a listener.
        DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)?.apply {
            layPayIconIv.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            layTitleTv.text =
                "${if (payType == 2) "支付宝" else "微信"}打款失败"// 2-支付宝，其他-微信
            layContentTv.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            layCancelTv.setOnClickListener(this@PayBindDialog::onCancelClick)
            layConfirmTv.setOnClickListener(this@PayBindDialog::onConfirmClick)
        }
    }

    /**
     * The callback runs before dismiss is requested.
     */
    private fun onConfirmClick(view: View) {
        callback(payType)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancel?.invoke()
        dismiss()
    }
}
