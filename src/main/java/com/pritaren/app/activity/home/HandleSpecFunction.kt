/*
 * Sets the app-wide scene permission from a successful special-functions response. A non-200 code
 * or missing data leaves the previous value untouched.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.network.entity.ApiResponse

internal fun HomePageActivity.handleSpecFunction(specFunction: ApiResponse<SpecialFunctionsInfo>) {
    val code = specFunction.code
    val data = specFunction.data

    if (code != 200 || null == data) return

    AppApplication.hasScenePermission = data.aSCEN != null
}
