/*
 * With the network available, moves the WebView back one page, or finishes the Activity when it
 * cannot go back; otherwise does nothing.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.tencent.smtt.sdk.WebView

//刷新回调
class ToReloadWebRunnable(private val context: Context, private val javaScriptObject: JavaScriptObject) : Runnable {

    override fun run() {
        if (NetUitl.isNetworkAvailable(context as Activity)) {

            if (javaScriptObject.webView != null && javaScriptObject.webView?.canGoBack() == true) {
                javaScriptObject.webView?.goBack()
            }else{
                context.finish()
            }
        }
    }
}
