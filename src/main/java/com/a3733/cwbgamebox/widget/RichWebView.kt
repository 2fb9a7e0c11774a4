/*
 * Loads an HTML string into the web view with no base URL and calls one stored listener each time
 * a page finishes loading.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows a comment's HTML body; tells its listener when the page has finished loading.
 */
class RichWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var onLoadFinished: (() -> Unit)? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onLoadFinished?.invoke()
            }
        }
    }

    fun setHtml(html: String?) {
        loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
    }

    /**
     * Replaces any earlier listener; one set after a load has already finished is not called for
     * that load.
     */
    fun setOnLoadFinishedListener(listener: () -> Unit) {
        onLoadFinished = listener
    }
}
