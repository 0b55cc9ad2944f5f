/*
 * Shows a centered popup for choosing between two payout methods and reports the result through
 * callback: 2 for Alipay, 1 for WeChat and 0 for cancel. payType holds the current choice and
 * starts at 2. The two select methods update payType, the row selection and the check icons
 * together, and onConfirmClick reads payType. A close started any way other than the two buttons
 * sends no callback, because onDismiss only logs.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    d:Double = 0.0,
    private val callback: (Int) -> Unit
) :CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    /**
     * Within this class it only ever becomes 1 or 2; it is public, so outside code can change it
     * too.
     */
    var payType = 2 //默认为支付宝支付

    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan","onDestroy---")
    }
    override fun onCreate() {
        super.onCreate()
        // After these lines the Alipay row is the selected one and its check icon is shown,
        // matching the default payType of 2. The WeChat check icon keeps the visibility the layout
        // gives it until a row is tapped.
        DataBindingUtil.bind<DialogWithdrawSelectPayTypeCommonBinding>(popupImplView)?.apply {
            layCancelTv.setOnClickListener(this@WithdrawSelectPayTypeDialog::onCancelClick)
            layPayTypeWechat.isSelected = true
            layPayTypeAli.isSelected = true
            layPayTypeWechat.isSelected = false
            layAliPayTypeCheckIv.visibility = View.VISIBLE
            layPayTypeWechat.setOnClickListener { selectWechat(this) }
            layPayTypeAli.setOnClickListener { selectAlipay(this) }
            layConfirmTv.setOnClickListener(this@WithdrawSelectPayTypeDialog::onConfirmClick)

        }

    }
    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan","onDismiss---")
    }
    /**
     * Unlike PayBindDialog, dismiss is requested before the callback runs.
     */
    private fun onConfirmClick(view: View) {
        if (payType == 2) {
            //如果是支付宝支付
            dismiss()
            callback(2)
        }else{
            //如果是微信支付
            dismiss()
            callback(1)
        }

    }

    fun setChecked(checked: Boolean) {
    }
    private fun onCancelClick(view: View) {
        dismiss()
        callback(0)
    }


    /**
     * 选择微信
     */
    private fun selectWechat(binding: DialogWithdrawSelectPayTypeCommonBinding) {
        payType = 1
        binding.apply {
            layPayTypeWechat.isSelected = true
            layPayTypeAli.isSelected = false
            layWechatPayTypeCheckIv.visibility = View.VISIBLE
            layAliPayTypeCheckIv.visibility = View.GONE
        }

    }

    /**
     * 选中支付宝
     */
    private fun selectAlipay(binding: DialogWithdrawSelectPayTypeCommonBinding) {
        payType = 2
        binding.apply {
            layPayTypeAli.isSelected = true
            layPayTypeWechat.isSelected = false
            layAliPayTypeCheckIv.visibility = View.VISIBLE
            layWechatPayTypeCheckIv.visibility = View.GONE
        }

    }

}
