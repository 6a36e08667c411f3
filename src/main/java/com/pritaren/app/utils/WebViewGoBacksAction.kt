/*
 * Steps back through the WebView history when invoked as a (Context) -> Unit action; the context
 * it receives is not used.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context

/**
 * 网页后退 steps 步；退不了那么多步时关闭当前页面
 */
internal class WebViewGoBacksAction(private val steps: String?,
                                    private val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // A null, blank or non-numeric steps value means one step. With steps "3" and only two
        // history entries, the WebView goes back twice and then the activity is finished. Zero or
        // a negative value does nothing.
        val count = steps?.trim()?.toIntOrNull() ?: 1
        val webView = javaScriptObject.webView
        for (i in 0 until count) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                (javaScriptObject.mContxt as? Activity)?.finish()
                return
            }
        }
    }
}
