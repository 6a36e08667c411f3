/*
 * Clears the "appwidget" extra and closes loading, then on a 200 response opens WebViewActivity.
 */
package com.pritaren.app.activity.home

import com.google.gson.Gson
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.network.entity.ApiResponse
import org.jetbrains.anko.startActivity
import kotlin.jvm.internal.Ref

fun HomePageActivity.openRedirectUrl(redirectResponse: Ref.ObjectRef<ApiResponse<RedirectUrlResponseInfo>>) {
    intent.removeExtra("appwidget")
    closeLoadingView()
    if (redirectResponse.element.code == 200) {
        val url = redirectResponse.element.data?.url
        // This stays an empty string when the server sends no params; otherwise the params are
        // serialized to JSON.
        var params = ""
        if (redirectResponse.element.data?.params != null) params =
            Gson().toJson(redirectResponse.element.data?.params)
        // For any non-200 code, only the extra removal and the loading close take effect.
        startActivity<WebViewActivity>(
            "url" to url,
            "sessionParam" to params
        )
    }

}
