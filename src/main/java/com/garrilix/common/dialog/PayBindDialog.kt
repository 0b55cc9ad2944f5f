/*
 * Shows a centered popup saying the payout account is not bound yet. payType 2 picks the 支付宝 image
 * and wording, and any other value picks the 微信 ones. onCreate binds the layout named by
 * getImplLayoutId and wires two buttons. The bind button runs the optional bindCallback, the other
 * button passes payType to resultCallback, and both then dismiss the popup.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogBindPayBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 未绑定提现账号（支付宝/微信）提示弹窗
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(context: Context, private val payType: Int, private val bindCallback: (() -> Unit)?,
                    private val resultCallback: (payType: Int) -> Unit) : CenterPopupView(context) {

    private fun onConfirmClicked(view: View) {
        resultCallback(payType)
        dismiss()
    }

    private fun onBindClicked(view: View){
        bindCallback?.invoke()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_pay
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The ?.apply skips all setup when bind yields null, which would leave the dialog with
        // default text and no click listeners.
        DataBindingUtil.bind<DialogBindPayBinding>(contentView)?.apply {
            ivDialog.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            tvTitle.text = (if (payType == 2) "支付宝" else "微信") + "打款失败"
            tvTip.setText("你的账号当前还未绑定" + (if (payType == 2) "支付宝" else "微信") + " \n绑定成功后方可提现～")
            btnBind.setOnClickListener { onBindClicked(it) }
            tlPhoneLogin.setOnClickListener { onConfirmClicked(it) }
        }
    }

    fun setChecked(checked: Boolean){
    }
}
