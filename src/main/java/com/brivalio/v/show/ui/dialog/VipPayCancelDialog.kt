package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** Retention after a cancelled payment: type 1 is the single-drama offer; "继续支付" hands type back to pay again. */
class VipPayCancelDialog(
    context: Context,
    private val type: Int,
    private val dramaName: String,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_vip_pay_cancel

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text =
            if (type == 1) "开通单剧会员，《$dramaName》全集免费看" else "开通会员，全站短剧免费看"
        findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            dismiss()
            callback(type)
        }
        findViewById<TextView>(R.id.btn_give_up).setOnClickListener { dismiss() }
    }
}
