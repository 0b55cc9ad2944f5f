/*
 * The helper checks the grant results of a permission request and shows a toast pointing to system
 * settings if any permission was denied.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/** The answer to the app's permission request (code 39321). */
class PermissionHelper {
    fun handleResult(activity: Activity, fragment: Fragment, grantResults: IntArray) {
        // An empty grantResults array counts as all granted, so no toast is shown.
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) DialogHelper.showToast("权限未开启，请在系统设置中允许")
    }

    companion object {
        @JvmField
        val instance = PermissionHelper()
    }
}
