/*
 * Shows one web page in a JLWebView that fills the layout. initView reads the extras, wires the
 * back and close buttons, attaches the "android" JavaScript object and loads the url. The activity
 * receives the view's loading events to drive the progress bar, hands file picker results back to
 * the view, and steps back through page history before finishing.
 */
package com.garrilix.common.webview

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.mvvm.base.BaseNoDbActivity
import unnamed.AppLog
import unnamed.JsHbyListener
import unnamed.TaskScheduler
import unnamed.WebLoadingListener

/** The in-app web page: extras Url, Title, Task and isShowClose. */
class WebViewActivity : BaseNoDbActivity<WebViewViewModel>(), WebLoadingListener {

    private var webView: JLWebView? = null
    private lateinit var progressBar: ProgressBar

    override fun layoutId(): Int = R.layout.activity_wb_layout

    override fun initView(savedInstanceState: Bundle?) {
        // A missing Url extra loads an empty string.
        val url = intent.getStringExtra("Url").orEmpty()
        AppLog.d("WebViewActivity", "task = ${intent.getStringExtra("Task")} url = $url")
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("Title")
        progressBar = findViewById(R.id.id_progress)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.closeIv).apply {
            // isShowClose defaults to true, so the close button hides only when the extra is
            // false.
            visibility = if (intent.getBooleanExtra("isShowClose", true)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        // Passing this as both activity and listener ties file picks and loading events to this
        // screen.
        val web = JLWebView(this, this)
        web.addJavascriptInterface(JsInteraction(this).apply {
            setJsHbyListener(object : JsHbyListener {
                // A page's callNative reaches this listener and is ignored here.
                override fun callNative(data: String) {}

                // The JavaScript call arrives on WebView's background thread, so finish is handed
                // to TaskScheduler rather than called directly.
                override fun close() = TaskScheduler.post { finish() }
            })
        }, "android")
        // Both dimensions are -1 (MATCH_PARENT), so the page fills its container.
        findViewById<RelativeLayout>(R.id.fl_web_view_layout).addView(web, RelativeLayout.LayoutParams(-1, -1))
        webView = web
        web.loadUrl(url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String) {
        progressBar.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {}

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar.progress = newProgress
        // Progress 100 hides the bar as well, whether or not onPageFinished has run.
        if (newProgress >= 100) progressBar.visibility = View.GONE
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == JLWebView.FILE_CHOOSER) {
            // A cancelled or failed pick still answers the view with null, so the page's input is
            // released.
            webView?.dataCallback(if (resultCode == RESULT_OK) data?.data?.let { arrayOf(it) } else null)
        }
    }

    override fun onBackPressed() {
        val web = webView
        // Back first walks the page's history. The screen finishes only when there is no earlier
        // page or the view is gone.
        if (web != null && web.canGoBack()) web.goBack() else finish()
    }

    override fun onDestroy() {
        // destroy releases the WebView. Clearing the field afterwards keeps onBackPressed and
        // onActivityResult from touching a destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
