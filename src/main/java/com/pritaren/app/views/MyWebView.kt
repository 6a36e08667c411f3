/*
 * A WebView that sets itself up in each of its three constructors, so an instance made in code or
 * inflated from XML is ready right away. The setup installs the custom view and chrome clients,
 * applies shared settings and then registers the JS bridge handlers.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.utils.JsBridgeHandler
import com.pritaren.app.utils.MyWebChromeClient
import com.pritaren.app.utils.MyWebSettings
import com.pritaren.app.utils.MyWebViewClient

class MyWebView : BridgeWebView {
    constructor(context: Context) : super(context) {
        setUpWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUpWebView()
    }

    private fun setUpWebView() {
        this.webWebConfig()
    }

    /**
     * 1：设置webView相关设置
     * 2：设置jsbridge，并初始化
     */
    fun webWebConfig() {
        webViewClient = MyWebViewClient(context, this, "")
        webChromeClient = MyWebChromeClient(context, this, null, null)
        // Settings are applied after both clients are attached.
        MyWebSettings.initSetting(context!!, this, null)
        // 这个 WebView 不接分享回调
        JsBridgeHandler.register(context!!, this, object : JsBridgeHandler.BridgeCallBack {
            // These bodies are empty, so share messages from the page's bridge reach this view and
            // are ignored.
            override fun shareWeChatCallBack(data: String?) {}
            override fun shareWeChatContent(data: String?) {}
        })
    }
}
