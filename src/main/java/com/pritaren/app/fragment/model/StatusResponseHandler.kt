/*
 * Passes a main-thread status-count response to StatusCountResultCoroutine, after wrapping it in
 * the Ref.ObjectRef holder that class takes (model comes first here).
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * The status counts answer on the main thread.
 */
class StatusResponseHandler(private val model: WorkbenchHomeModel, private val response: ApiResponse<List<Int>>) {
    fun handle() {
        val ref = Ref.ObjectRef<ApiResponse<List<Int>>>()
        ref.element = response
        StatusCountResultCoroutine(model, ref).run()
    }
}
