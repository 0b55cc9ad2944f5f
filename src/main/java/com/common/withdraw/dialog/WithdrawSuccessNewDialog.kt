/*
 * Shows a full-width centered popup for a withdrawal amount, picks an icon by withdraw type and
 * reports the user's choice to an optional callback. onCreate dims the window behind it, binds the
 * layout and wires both buttons. onShow then stretches the content height past the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtil

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(activity: Activity, private val title: String?, private val withdrawType: Int, private val amount: Float,
                               private val detail: String?, private val callback: ((Int) -> Unit)?) :
        CenterPopupView(activity) {

    /**
     * Runs dismiss() first, then the callback, if one was given. Confirm reports 1.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        callback?.invoke(1)
    }

    /**
     * Cancel reports 0 after dismiss(), so the caller can tell it apart from confirm.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        callback?.invoke(0)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_success_new

    /**
     * Returns the full screen width as the popup's maximum width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        dialog?.run {
            // The !! throws if the dialog has no window. The 0.7 dim amount takes effect only with
            // the FLAG_DIM_BEHIND added below.
            val lp = this.window?.attributes!!
            lp.dimAmount = 0.7f
            this?.window?.setAttributes(lp)
            this?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
        binding?.apply {
            Log.e("janedoe", "moneyTv:${this.moneyTv}")

            // Float interpolation keeps the decimal, so an amount of 5f shows as +5.0.
            moneyTv.text = "+$amount"
            moneyUnitTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (withdrawType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                    0,
                    0,
                    0
            )
            // The <br> puts the detail on its own line. A null detail is interpolated as the text
            // null.
            val html =
                    Html.fromHtml("收到一个新的提现任务<br>$detail")
            desc2Tv.text = html
            desc1Tv.text = title
            cancelTv.setOnClickListener(::onCancelClick)
            confirmTv.setOnClickListener(::onConfirmClick)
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
