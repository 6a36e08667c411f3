/*
 * Applies a mark response on the main thread. Only code 200 changes the task, and the refresh flag
 * is posted so observers reload.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.network.entity.ApiResponse

class WorkbenchAdapterDoUpResult(private val response: ApiResponse<String>, private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    fun execute() {
        response.code?.let { code ->
            if (code == 200) {
                // Uses the same 2 that WorkbenchAdapterDoUp passes to mark, so the local task
                // matches what was sent.
                info.markType = 2
                TaskInfoStateChangeLiveData.getInstance().value = info
                WorkbenchRefreshNumberLiveData.getInstance().value = true
            }
        }
        // Reached on any response, so a failed or null code still closes the loading view.
        adapter.closeLoadingView(response.msg)
    }
}
