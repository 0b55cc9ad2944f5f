/*
 * A WebView built in code for one activity. init turns on JavaScript, DOM storage and file access,
 * then routes page start, finish, errors and progress to the listener, which can be swapped or
 * cleared later. A file input opens the picker that the chooser params describe, through the
 * activity with request code FILE_CHOOSER. The activity must pass the outcome back to
 * dataCallback, which answers the page and forgets the callback.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/** The app's WebView: JavaScript on, loading events to the listener, file picks through the activity. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class JLWebView(private val activity: Activity, private var listener: WebLoadingListener?) : WebView(activity) {

    /**
     * The page's pending file request; at most one waits at a time.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The listener is read at each event, so setWebLoadingListener takes effect for
                // later events, and null silences them.
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                listener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                listener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // A second chooser opening before the first is answered gives the old callback
                // null first, so the earlier input is not left waiting.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER)
                // Returning true tells WebView this class handles the chooser and will answer the
                // callback.
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }

    /** The files the user picked (null when cancelled), for the page's file input. */
    fun dataCallback(uris: Array<Uri>?) {
        fileCallback?.onReceiveValue(uris)
        // Clearing the field after answering makes a repeated or late result do nothing.
        fileCallback = null
    }

    companion object {
        /**
         * The request code the host activity matches in onActivityResult before calling
         * dataCallback.
         */
        const val FILE_CHOOSER = 1001
    }
}
