/*
 * Sends the mark request for the task's id with 2, then runs WorkbenchAdapterDoUpResult on the
 * main dispatcher. It mirrors the unmark request.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchAdapterDoUp(private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    suspend fun execute() {
        val response = WorkbenchRepository().mark(info.id, 2)
        // The launched job isn't awaited, so execute returns once the request finishes.
        CoroutineScope(Dispatchers.Main).launch {
            WorkbenchAdapterDoUpResult(response, info, adapter).execute()
        }
    }
}
