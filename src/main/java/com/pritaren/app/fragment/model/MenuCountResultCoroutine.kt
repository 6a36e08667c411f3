/*
 * Passes menu counts to the presenter on code 200 and shows the message as a toast otherwise;
 * unlike the tag handlers, it never hides loading.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class MenuCountResultCoroutine(private val response: Ref.ObjectRef<ApiResponse<MenuCountResult>>, private val model: WorkbenchHomeModel) {
    fun run() {
        when(response.element.code) {
            200 -> return model.presenter.menuCountResult(response.element.data)
            else -> model.presenter.showToast(response.element.msg)
        }
    }
}
