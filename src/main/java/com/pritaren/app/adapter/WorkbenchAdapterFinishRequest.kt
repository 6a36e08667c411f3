/*
 * Sends the finish request for a task and passes the response to WorkbenchAdapterFinishResult on
 * the main dispatcher. The network call runs in the caller's coroutine; only the result handling
 * moves to Main.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchAdapterFinishRequest(private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    suspend fun execute() {
        val repository = WorkbenchRepository()
        // Only the task id is sent.
        val request = UrgeRequestInfo(null, info.id)
        val response = repository.finish(request)
        // This launch isn't joined, so the caller's coroutine resumes before the result is
        // applied.
        CoroutineScope(Dispatchers.Main).launch {
            WorkbenchAdapterFinishResult(response, info, adapter).execute()
        }
    }
}
