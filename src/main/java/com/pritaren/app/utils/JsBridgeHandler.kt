/*
 * Registers four JavaScript-callable native handlers on a JsBridge WebView, covering home
 * navigation, token lookup and share requests forwarded to the caller's BridgeCallBack, then calls
 * the page's dataToJs handler once. A null WebView turns every step into a no-op.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.activity.home.HomePageActivity

import org.jetbrains.anko.startActivity

object JsBridgeHandler {

    interface BridgeCallBack {
        fun shareWeChatCallBack(data: String?)
        fun shareWeChatContent(data: String?)
    }

    fun register(context: Context, webView: BridgeWebView?, bridgeCallBack: BridgeCallBack) {
        webView?.registerHandler("backToHome") { data, function ->
            if (context is Activity) {
                context.startActivity<HomePageActivity>()
            }
        }

        webView?.registerHandler("getMYAppToken") { data, function ->
            function?.onCallBack(MMKVUtils.decodeString("MYAppToken"))
        }

        webView?.registerHandler("shareWeChat"){ data, function ->
            bridgeCallBack?.shareWeChatCallBack(data)
            // The page receives a fixed acknowledgement string after the callback returns.
            function.onCallBack("右边按钮已显示")
        }

        webView?.registerHandler("shareWeChatContent"){ data, function ->
            bridgeCallBack?.shareWeChatContent(data)
            function.onCallBack("调用native方法")
        }

        // The H5 side's reply is ignored
        webView?.callHandler("dataToJs", "原生调用H5方法") { }
    }
}
