/*
 * Shows a centred popup after a payout with the amount behind a yen sign, the channel the money
 * went to and one action button, then tells the caller which view closed it. The close goes
 * through close(), which dismisses the popup and then passes the flag on. show() turns off
 * back-press and outside-tap dismissal, so for the user the two views are the ways out.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogWithdrawSuccessBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * A withdrawal paid: [money] to Alipay (payType 4) or WeChat; btnType 0 reads "我知道了", else "继续赚钱".
 * The callback gets true for the button, false for close.
 */
class WithdrawSuccessDialog(
    context: Context,
    private val money: String,
    private val payType: Int,
    private val btnType: Int,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_success

    override fun onCreate() {
        super.onCreate()
        // The non-null assertion requires popupImplView to be the root of a data-binding layout;
        // any other layout here makes this throw.
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessBinding>(popupImplView)!!
        binding.moneyTv.text = "¥$money"
        binding.descTv.text = "已打款至${if (payType == 4) "支付宝" else "微信"}，请注意查收"
        binding.okBtn.text = if (btnType == 0) "我知道了" else "继续赚钱"
        binding.okBtn.setOnClickListener { close(true) }
        binding.closeTv.setOnClickListener { close(false) }
    }

    private fun close(isClick: Boolean) {
        // Dismissal is started before the callback runs, so anything the callback does happens
        // after the popup has been told to close.
        dismiss()
        callback(isClick)
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, payType: Int, btnType: Int, callback: (Boolean) -> Unit) {
            // With back press and outside taps ignored, the popup only leaves the screen through
            // okBtn or closeTv, and each of them reaches the callback.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(WithdrawSuccessDialog(activity, money, payType, btnType, callback)).show()
        }
    }
}
