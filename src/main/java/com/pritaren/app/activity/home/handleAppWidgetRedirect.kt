/*
 * Handles an app widget redirect response. It removes the "appwidget" intent extra and closes the
 * loading view. Only on code 200 does it open WebViewActivity with the URL and the params as JSON.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.GsonUtils

import org.jetbrains.anko.startActivity

internal fun HomePageActivity.handleAppWidgetRedirect(redirectResponse: ApiResponse<RedirectUrlResponseInfo>) {
    intent.removeExtra("appwidget")
    closeLoadingView()
    when (redirectResponse.code) {
        200 -> {
            val redirectUrl = redirectResponse.data?.url
            // If params is null, sessionParam is sent as an empty string.
            var sessionParamp = ""
            if (redirectResponse.data?.params != null) {
                sessionParamp = GsonUtils().myGson().toJson(redirectResponse.data?.params)
            }
            startActivity<WebViewActivity>("url" to redirectUrl, "sessionParam" to sessionParamp)
        }
        else -> {}
    }
}
