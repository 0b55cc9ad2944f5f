package com.brivalio.v.show.web

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.common.webview.WebViewActivity

/** The withdraw web pages (details, all-money withdrawal, personal center), shown in WebViewActivity. */
object WebViewWithdrawActivity {
    fun start(context: Context?, url: String, title: String, showClose: Boolean) {
        context?.startActivity(intent(context, url, title, showClose))
    }

    fun startForResult(context: Context?, url: String, title: String, showClose: Boolean, launcher: ActivityResultLauncher<Intent>) {
        if (context != null) launcher.launch(intent(context, url, title, showClose))
    }

    private fun intent(context: Context, url: String, title: String, showClose: Boolean) =
        Intent(context, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", showClose)
}
