/*
 * Shows a centered confirm popup with the given title and a custom layout. On confirm, it
 * dismisses this view and then runs the caller's callback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class ExitToRetainDialog(
    context: FragmentActivity,
    private val title: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Builds a new popup with XPopup's confirm builder instead of showing this view's own
        // content, and passes null as the cancel listener.
        return XPopup.Builder(context).asConfirm(
            title,
            "", "",
            "", { onConfirm() }, null, false,
            R.layout.dialog_exit_to_retain
        ).show()
    }

    private fun onConfirm() {
        dismiss()
        confirmCallback.invoke()
    }
}
