/*
 * Applies an unmark response on the main thread. On code 200 it clears the task's markType and
 * publishes the task and a refresh flag through two LiveData singletons.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.network.entity.ApiResponse

class WorkbenchAdapterDoUnUpResult(private val response: ApiResponse<String>, private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    fun execute() {
        response.code?.let { code ->
            if (code == 200) {
                info.markType = null
                TaskInfoStateChangeLiveData.getInstance().value = info
                WorkbenchRefreshNumberLiveData.getInstance().value = true
            }
        }
        // Runs for every response, including a null or non-200 code, so the loading view closes
        // with the server message either way.
        adapter.closeLoadingView(response.msg)
    }
}
