/*
 * Sends a mark request of type 1 for the shown task and passes the response to MarkOneResultUpdate
 * on the main thread.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkOneRequest(private val activity: WorkDetailActivity) {

    suspend fun execute() {
        val workbenchRepository = WorkbenchRepository()
        // A missing detail passes null as the id instead of throwing.
        val requestResult = workbenchRepository.mark(
            activity.detail?.id, 1
        )
        CoroutineScope(Dispatchers.Main).launch {
            MarkOneResultUpdate(activity, requestResult).execute()
        }
    }

}
