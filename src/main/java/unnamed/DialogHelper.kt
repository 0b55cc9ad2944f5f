/*
 * Every message method, whatever its name says, ends in ToastHelper.show, so the error and
 * network-error "dialogs" are toasts. Only show() builds a real dialog.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.helper.ToastHelper

/** Short messages to the user, and a view shown in a dialog. */
object DialogHelper {
    @JvmStatic
    fun show(activity: Activity, view: View) {
        // Each call builds a new CustomDialog around the view, and a tap outside the dialog
        // dismisses it.
        CustomDialog(activity, true).apply {
            setCanceledOnTouchOutside(true)
            setView(view)
            show()
        }
    }

    @JvmStatic
    fun showToast(msg: String?) = ToastHelper.show(msg)

    fun showMessage(msg: String?) = showToast(msg)

    fun showWarning(msg: String?) = showToast(msg)

    @JvmStatic
    fun showSuccessToast(msg: String?) = showToast(msg)

    @JvmStatic
    fun showErrorDialog(msg: String?) = showToast(msg)

    @JvmStatic
    fun showNetworkErrorDialog(msg: String?) = showToast(msg)
}
