/*
 * A web view page for products that loads the product URL with the buried session id appended, but
 * only when saleType is not "4". On resume, if the search-click flag stored in MMKV is "Y", it
 * runs the page's goToSearchByKeyword script and clears the flag.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.View
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.base.AppApplication
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.WebViewUtils

class ProductFragment : BaseWebViewFragment() {

    /**
     * Assigned only when saleType is not "4"; otherwise it stays null.
     */
    var myWebView:BridgeWebView?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSpm("100.TS100.2", "产品","APP-预加载点位-产品")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (saleType != "4"){
            myWebView = getWebView()
            WebViewUtils.registerData(myWebView,"")
            myWebView?.loadUrl(Global.productUrl+ "&buriedSessionId=" + AppApplication.buriedSessionId)
        }

    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
            LogUtils.e("ProductFragment->onResume")
            if (saleType != "4"){
                if (MMKVUtils.decodeString(Global.serarchClick) == "Y") {
                    myWebView?.loadUrl("javascript:goToSearchByKeyword()")
                    // Clearing the flag makes each search click trigger the script only once.
                    MMKVUtils.encode(Global.serarchClick, "")
                }
            }
        }
    }
}
