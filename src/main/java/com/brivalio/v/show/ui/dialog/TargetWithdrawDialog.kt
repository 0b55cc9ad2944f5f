/*
 * Popup whose button asks the server for a withdrawal. On success it records setRta_is_tx(true) in
 * the shared config, closes, and passes the paid amount to onPasted. A failure only shows its
 * message and leaves the popup open. The close button dismisses and then calls onClose.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogTargetWithdrawBinding
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigHolder
import unnamed.DialogHelper

/** The Alipay RTA target's new-user red packet, withdrawn to the Alipay account signed in; [onPasted] gets the money. */
class TargetWithdrawDialog(
    context: Context,
    private val onPasted: (String) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_target_withdraw

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogTargetWithdrawBinding>(popupImplView)!!
        binding.closeTv.setOnClickListener {
            dismiss()
            onClose()
        }
        binding.withdrawBtn.setOnClickListener {
            RequestManager().rtaWithdraw(RequestManagerFailKT({ result ->
                AppConfigHolder.config.setRta_is_tx(true)
                dismiss()
                // A null result reports "0.00".
                onPasted(result?.getMoney() ?: "0.00")
            }) { DialogHelper.showToast(it.errorMsg) })
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, onPasted: (String) -> Unit, onClose: () -> Unit) {
            // With back and outside taps disabled, only the close button or a successful
            // withdrawal ends the popup.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(TargetWithdrawDialog(activity, onPasted, onClose)).show()
        }
    }
}
