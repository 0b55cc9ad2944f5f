/*
 * Popup explaining a refused withdrawal. It shows a title chosen by showType, the requested amount
 * and the given content text. The action button dismisses the popup and then runs onAction; the
 * close icon only dismisses.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogWithdrawFailBinding
import com.lxj.xpopup.core.CenterPopupView

/** Why an amount cannot be withdrawn yet (showType 0: balance, 1: experience, 2: level) and how much is missing. */
@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    activity: Activity,
    private val showType: Int,
    private val money: String,
    private val content: String,
    private val onAction: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_fail

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Without a binding, nothing is filled in or wired.
        DataBindingUtil.bind<DialogWithdrawFailBinding>(popupImplView)?.apply {
            // Any showType other than 0 or 1 falls through to the level title; for example, both 2
            // and 5 show it.
            titleTv.text = when (showType) {
                0 -> "余额不足"
                1 -> "经验值不足"
                else -> "等级不足"
            }
            moneyTv.text = "提现${money}元"
            contentTv.text = content
            actionTv.setOnClickListener {
                dismiss()
                onAction()
            }
            closeIv.setOnClickListener { dismiss() }
        }
    }
}
