/*
 * Posts a completion request for the shown task and passes the response to CompleteResultUpdate on
 * the main thread. Call execute from a coroutine.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompleteRequest(private val activity: WorkDetailActivity) {

    suspend fun execute() {
        val workbenchRepository = WorkbenchRepository()
        // Throws NullPointerException before any request is sent if detail or its id is null.
        val urgeRequestInfo = UrgeRequestInfo(taskId = activity.detail?.id!!)
        val requestResult = workbenchRepository.complete(
            urgeRequestInfo
        )
        CoroutineScope(Dispatchers.Main).launch {
            CompleteResultUpdate(activity, requestResult).execute()
        }
    }

}
