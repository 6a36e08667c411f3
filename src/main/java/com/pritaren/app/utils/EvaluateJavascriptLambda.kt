/*
 * Runs a script string in the shared Tencent smtt WebView when invoked and passes the returned
 * value to the optional EvaluateCallback. If the WebView is null, nothing runs and the callback is
 * never called.
 */
package com.pritaren.app.utils

import android.content.Context
import com.tencent.smtt.sdk.ValueCallback

class EvaluateJavascriptLambda(
    val javaScriptObject: JavaScriptObject,
    val jsName: String,
    val evaluateCallback: JavaScriptObject.EvaluateCallback?
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        javaScriptObject.webView?.evaluateJavascript(
            jsName,
            object : ValueCallback<String>{
                override fun onReceiveValue(value: String?) {
                    evaluateCallback?.onReceiveValue(value!!)
                }
            })
    }
}
