/*
 * Fetches menu counts through a new repository instance in the caller's coroutine, then launches a
 * main-thread coroutine that hands the response to MenuCountResultCoroutine.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuCountRequestCoroutine(private val info: TaskDataRequestInfo, private val model: WorkbenchHomeModel) {
    suspend fun run() {
        val response = Ref.ObjectRef<ApiResponse<MenuCountResult>>()
        response.element = WorkbenchRepository().menuCount(info)
        // Hand the result over to the main thread
        CoroutineScope(Dispatchers.Main).launch {
            MenuCountResultCoroutine(response,model).run()
        }
    }
}
