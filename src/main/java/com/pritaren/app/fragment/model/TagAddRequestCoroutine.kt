/*
 * Sends a tag-add request through a new repository instance, then passes the response to
 * TagAddResultCoroutine on the main thread.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TagAddRequestCoroutine(private val info: TagAddRequestInfo,private val model: WorkbenchHomeModel) {
    suspend fun run() {
        // The Ref holder carries the response into the launched lambda; run finishes once the
        // launch is queued, not when the result is shown.
        val response  = Ref.ObjectRef<ApiResponse<Any>>()
        response.element = WorkbenchRepository().tagAdd(info)
        // Hand the result over to the main thread
        CoroutineScope(Dispatchers.Main).launch {
            TagAddResultCoroutine(response,model).run()
        }
    }
}
