/*
 * Forwards the status count list to the presenter without checking the response code, so error
 * responses pass their data through too.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class StatusCountResultCoroutine(private val model: WorkbenchHomeModel,private val response: Ref.ObjectRef<ApiResponse<List<Int>>>) {
    fun run() {
        model.presenter?.statusCountResult(response.element.data)
    }
}
