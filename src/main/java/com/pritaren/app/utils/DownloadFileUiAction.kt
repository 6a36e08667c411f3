/*
 * Reports a download result to the page by calling the page-named JavaScript function with '1'
 * when finished and '0' otherwise.
 */
package com.pritaren.app.utils

import android.content.Context

/**
 * Accepts only dotted identifier paths such as app.onDone or _cb$1. A name containing parentheses,
 * quotes or spaces fails, so invoke returns silently and no script is built.
 */
private val callbackNamePattern = Regex("""^[A-Za-z_$][\w$]*(\.[A-Za-z_$][\w$]*)*$""")

internal class DownloadFileUiAction(private val javaScriptObject: JavaScriptObject,
                                     private val callBackFun: String,
                                     private val finish: Boolean) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        if (!callbackNamePattern.matches(callBackFun)) {
            return
        }
        javaScriptObject.webView?.loadUrl("javascript:$callBackFun('${if (finish) 1 else 0}')")
    }
}
