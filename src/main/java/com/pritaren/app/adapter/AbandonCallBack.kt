/*
 * Abandons one task through the repository, then on the main thread changes and republishes the
 * task only if the response code is 200.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 放弃
 */
suspend fun abandonCallBack(data: TaskInfo,adapter:WorkbenchAdapter) {
    val repository = WorkbenchRepository()
    val options = UrgeRequestInfo(taskId = data.id)
    val response = repository.abandon(options)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.code == 200) {
            data.status = 6
            TaskInfoStateChangeLiveData.getInstance().setValue(data)
        }
        // This sits outside the success check, so the loading view also closes with the server
        // message when the call fails.
        adapter.closeLoadingView(response.msg)
    }
}
