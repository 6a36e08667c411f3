/*
 * Shows ad popups from a popup API response in a PopNewDialog. This happens only when the code is
 * 200 and at least one entry survives filtering.
 */
package com.pritaren.app.utils

import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.PopResponse
import com.pritaren.app.dialog.PopNewDialog
import com.pritaren.app.network.entity.ApiResponse

internal class ShowAdPopWindowAction(
    private val response: ApiResponse<PopResponse>,
    private val javaScriptObject: JavaScriptObject
) {
    suspend operator fun invoke() {
        val data = response.data
        val list = data?.data
        val code = response.code

        if (code == 200 && data != null && list != null && list.isNotEmpty()) {
            // An entry is dropped when popupType is 2, showMode is 2, or dynamicSource is
            // non-empty. For example, popupType 1 with showMode 1 and no source is kept.
            val filteredList = list.filter { info ->
                !(info.popupType == 2 || info.showMode == 2 || !info.dynamicSource.isNullOrEmpty())
            }
            if (filteredList.isNotEmpty()) {
                val dialog = PopNewDialog(javaScriptObject.mContxt)
                // The application's web ad flag is set before the dialog gets its list.
                AppApplication.setWebAdShowFlag(true)
                dialog.setInfo(filteredList.toMutableList())
            }
        }
    }
}
