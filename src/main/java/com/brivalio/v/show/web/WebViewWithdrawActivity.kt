/*
 * Hosts one JLWebView created in code. It loads the "Url" extra and shows the "Title" extra as its
 * heading. The "isShowClose" extra decides whether a close button, which finishes at once, is
 * shown; back steps through the web history first. start and startForResult build the same intent
 * through intent(), and both do nothing when given a null context.
 */
package com.brivalio.v.show.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.brivalio.v.show.web.interfaces.LoginJsInterface
import com.garrilix.common.R
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseNoDbActivity

/** The wallet's web pages (withdraw details, personal centre); the page signs in through LoginJsInterface ("android"). */
class WebViewWithdrawActivity : BaseNoDbActivity<WebViewViewModel>() {
    /**
     * Null before initView and after onDestroy; in those states onBackPressed simply finishes.
     */
    private var webView: JLWebView? = null

    override fun layoutId(): Int = R.layout.activity_wb_layout

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.closeIv).apply {
            visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        // Created in code and added to fl_web_view_layout with -1 (MATCH_PARENT) for both width
        // and height.
        val web = JLWebView(this, null)
        // Registered before loadUrl, so the first page can already call the "android" object.
        web.addJavascriptInterface(LoginJsInterface(this, web), "android")
        findViewById<RelativeLayout>(R.id.fl_web_view_layout).addView(web, RelativeLayout.LayoutParams(-1, -1))
        webView = web
        // A missing "Url" extra loads an empty string.
        web.loadUrl(intent.getStringExtra("Url").orEmpty())
    }

    override fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) web.goBack() else finish()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, and the field is cleared, so a later back press
        // finishes instead of touching the destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private fun intent(context: Context, url: String, title: String, isShowClose: Boolean) =
            Intent(context, WebViewWithdrawActivity::class.java).putExtra("Url", url).putExtra("Title", title)
                .putExtra("isShowClose", isShowClose)

        @JvmStatic
        fun start(context: Context?, url: String, title: String, isShowClose: Boolean) {
            context?.startActivity(intent(context, url, title, isShowClose))
        }

        @JvmStatic
        fun startForResult(context: Context?, url: String, title: String, isShowClose: Boolean, launcher: ActivityResultLauncher<Intent>) {
            // The launcher starts the activity; the context only builds the intent, and a null
            // context skips the launch.
            context?.let { launcher.launch(intent(it, url, title, isShowClose)) }
        }
    }
}
