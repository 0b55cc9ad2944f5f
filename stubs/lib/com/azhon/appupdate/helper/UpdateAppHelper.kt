/* Stand-in for the app update helper (com.azhon.appupdate.helper), which is not served here: it offers the newer version
   it has been told of (setNewVersion) and downloads nothing. */
package com.azhon.appupdate.helper

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast

class UpdateAppHelper private constructor() {
    interface UpdateListener {
        fun onNotice(open: Boolean)
    }

    private var listener: UpdateListener? = null
    private var version: String? = null
    private var content: String? = null

    fun setUpdateListener(listener: UpdateListener?) {
        this.listener = listener
    }

    /** A non-empty version is newer than the installed one; null or empty means the app is up to date. */
    fun setNewVersion(version: String?, content: String?) {
        this.version = version?.ifEmpty { null }
        this.content = content
        listener?.onNotice(this.version != null)
    }

    fun checkUpdate(activity: Activity, from: String) {
        val newVersion = version ?: return Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show()
        AlertDialog.Builder(activity)
            .setTitle("发现新版本 $newVersion")
            .setMessage(content)
            .setPositiveButton("立即更新", null)
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        private val instance = UpdateAppHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
