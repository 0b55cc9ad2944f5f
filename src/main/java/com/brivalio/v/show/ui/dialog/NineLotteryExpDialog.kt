/*
 * Popup that shows an experience prize text. On confirm it dismisses itself and then runs
 * onConfirm; closing it any other way does not run onConfirm.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogNineLotteryExpBinding
import com.lxj.xpopup.core.CenterPopupView

/** The lottery's experience prize; its button confirms. */
@SuppressLint("ViewConstructor")
class NineLotteryExpDialog(context: Context, private val resultExp: String, private val onConfirm: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_nine_lottery_exp

    override fun onCreate() {
        super.onCreate()
        // If the layout has no binding, the text stays unset and the confirm button is never
        // wired.
        DataBindingUtil.bind<DialogNineLotteryExpBinding>(popupImplView)?.apply {
            tvExp.text = resultExp
            tvConfirm.setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
    }
}
