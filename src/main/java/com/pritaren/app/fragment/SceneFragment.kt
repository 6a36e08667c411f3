/*
 * A web view page for the scene section. It registers its tracking point on creation, clears the
 * web view's padding, calls WebViewUtils.registerData and loads the scene URL without a session
 * id.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.View
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.WebViewUtils

class SceneFragment : BaseWebViewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSpm("100.TS100.9", "场景", "APP-预加载点位-场景")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = getWebView()
        if (webView != null) {
            // The padding is set to zero here, unlike the policy page, which pads for the status
            // bar.
            webView.setPadding(0, 0, 0, 0)
            WebViewUtils.registerData(webView, "")
            webView.loadUrl(Global.sceneUrl)
        }

    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("SceneFragment->onPause")
    }
}
