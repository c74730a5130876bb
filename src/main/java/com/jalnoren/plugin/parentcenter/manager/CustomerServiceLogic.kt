/*
 * Owns a single WebView for the customer-service page. init builds it, loads the page and returns
 * it for the caller to place. The caller passes on pause, resume and destroy, and setOnClose sets
 * what runs when the page closes.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The customer-service page: a web view that loads the address. The page asks to close by calling
 * CustomerService.close() in its script, which calls onClose on the main thread.
 */
class CustomerServiceLogic {

    private var onClose: (() -> Unit)? = null
    private var webView: WebView? = null

    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun init(context: Context?, url: String): View {
        // The context must not be null; !! throws otherwise.
        val webView = WebView(context!!)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        // Registered before loadUrl so the CustomerService object is present in the script of the
        // first page loaded.
        webView.addJavascriptInterface(Bridge(), "CustomerService")
        webView.loadUrl(url)
        this.webView = webView
        return webView
    }

    inner class Bridge {
        @JavascriptInterface
        fun close() {
            // Script interface calls arrive off the main thread; posting to the web view runs
            // onClose on the main thread. After onDestroy webView is null and a close is dropped.
            webView?.post { onClose?.invoke() }
        }
    }

    fun onPause() {
        webView?.onPause()
    }

    fun onResume() {
        webView?.onResume()
    }

    fun onDestroy() {
        webView?.destroy()
        // Cleared after destroy so later lifecycle calls and script closes do nothing.
        webView = null
    }
}
