/*
 * Deletes the schedule entry keyed by the task's id, then on the main thread closes the adapter's
 * loading view and shows the server message, whatever the response code.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchUnAddScheduleCallBack(private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    suspend operator fun invoke() {
        val workbenchRepository = WorkbenchRepository()
        val response = workbenchRepository.del(id = info.id)
        CoroutineScope(Dispatchers.Main).launch {
            adapter.closeLoadingView(msg = response.msg)
        }
    }
}
