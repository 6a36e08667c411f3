/*
 * A web view page for the policy section. It registers its tracking point on creation, then pads
 * the web view below the system status bar and loads the sales policy URL with the current buried
 * session id appended.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.View
import com.pritaren.app.base.AppApplication
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.WebViewUtils

class PolicyFragment : BaseWebViewFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSpm("100.TS100.7", "保单首页","APP-预加载点位-保单首页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val getWebView = getWebView()
        if (getWebView != null) {
            // Looks up the platform's status bar height resource by name, so the page content
            // starts below the status bar.
            val identifier: Int =
                activity?.getResources()
                    ?.getIdentifier("status_bar_height", "dimen", "android")
                    ?: 36
            val statusBarHeight: Int = activity?.getResources()!!.getDimensionPixelSize(identifier)
            getWebView.setPadding(0, statusBarHeight, 0, 0)
            WebViewUtils.registerData(getWebView, "")
            getWebView.loadUrl(Global.salesPolicyUrl+ "&buriedSessionId=" + AppApplication.buriedSessionId)
        }

    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("PolicyFragment->onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("PolicyFragment->onPause")
    }
}
