package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** The loading events of a JLWebView. */
interface WebLoadingListener {
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onPageFinished(view: WebView, url: String)
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError)
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse)
}

/** What a web page asks of the app through JsInteraction. */
interface JsHbyListener {
    fun callNative(data: String)
    fun close()
}
