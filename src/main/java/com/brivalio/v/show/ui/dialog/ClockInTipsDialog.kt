/*
 * Full-screen popup that loads the given URL into a WebView with JavaScript enabled and a fixed
 * background colour. A click listener on the root layout closes it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class ClockInTipsDialog(
    context: Context,
    private val webUrl: String

) : FullScreenPopupView(context) {

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in_tips

    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        val webview = findViewById<WebView>(R.id.webview)
        webview.settings.javaScriptEnabled = true
        // Used to decode pages that declare no encoding of their own.
        webview.settings.defaultTextEncodingName = "utf-8"

        webview.setBackgroundColor(Color.parseColor("#FFFDEC"))
        // The URL is loaded as given, without any checking here.
        webview.loadUrl(webUrl)

        // The listener is on the root view rather than a dedicated close button.
        findViewById<View>(R.id.clRoot).setOnClickListener { onCloseClick(it) }
    }
}
