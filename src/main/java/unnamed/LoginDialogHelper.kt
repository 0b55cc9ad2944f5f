package unnamed

import android.app.Activity

/** The red paper page's one-click phone verification, under its own names (OneClickVerifyHelper does the work). */
class LoginDialogHelper private constructor() {
    fun showLoginDialog(activity: Activity, show: Boolean) = OneClickVerifyHelper.getInstance().preVerify(activity, show)

    fun showWithdrawTip(activity: Activity) = OneClickVerifyHelper.getInstance().verify(activity)

    companion object {
        private val instance = LoginDialogHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
