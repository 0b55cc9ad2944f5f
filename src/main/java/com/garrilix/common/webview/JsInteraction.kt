/*
 * Exposes close and callNative to page JavaScript and forwards both to the listener set by
 * setJsHbyListener; until one is set, both calls do nothing. WebView calls these methods on its
 * own background thread, not the main thread.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import unnamed.JsHbyListener

/** The "android" object of the app's web pages. */
open class JsInteraction(protected val activity: Activity) {
    private var listener: JsHbyListener? = null

    fun setJsHbyListener(listener: JsHbyListener) {
        this.listener = listener
    }

    @JavascriptInterface
    fun close() {
        listener?.close()
    }

    @JavascriptInterface
    fun callNative(data: String) {
        listener?.callNative(data)
    }
}
