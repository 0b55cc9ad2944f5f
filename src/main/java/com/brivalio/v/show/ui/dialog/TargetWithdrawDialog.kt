package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.ClipboardManager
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

/** The Alipay RTA target's one withdrawal: paste the Alipay account, withdraw; [onPasted] gets the money. */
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
        binding.pasteTv.setOnClickListener {
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            if (clip != null && clip.itemCount > 0) binding.accountEt.setText(clip.getItemAt(0).coerceToText(context))
        }
        binding.withdrawBtn.setOnClickListener {
            RequestManager().rtaWithdraw(binding.accountEt.text.toString().trim(), RequestManagerFailKT({ money ->
                AppConfigHolder.config.setRta_is_tx(true)
                dismiss()
                onPasted(money ?: "0")
            }) { DialogHelper.showToast(it.errorMsg) })
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, onPasted: (String) -> Unit, onClose: () -> Unit) {
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(TargetWithdrawDialog(activity, onPasted, onClose)).show()
        }
    }
}
