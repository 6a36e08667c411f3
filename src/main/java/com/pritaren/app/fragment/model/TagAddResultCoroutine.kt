/*
 * Shows the server message as a toast and hides loading for every response code; the 200 branch
 * adds nothing beyond that.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class TagAddResultCoroutine(private val response:Ref.ObjectRef<ApiResponse<Any>>, private val model: WorkbenchHomeModel) {
    fun run() {
        when(response.element.code) {
            200 -> {
            }
        }
        model.presenter.showToast(response.element.msg)
        model.presenter.hideLoading()
    }
}
