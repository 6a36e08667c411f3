/*
 * Completes one task through the repository; on a 200 response, it updates and republishes the
 * task on the main thread, then closes the loading view in either case.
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
 * 完结
 */
suspend fun completeCallBack(data: TaskInfo,adapter:WorkbenchAdapter) {
    val repository = WorkbenchRepository()
    // The request has the same shape as the abandon callback's, and only the task id is sent.
    val options = UrgeRequestInfo(taskId = data.id)
    val response = repository.complete(options)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.code == 200) {
            data.status = 4  //完结
            TaskInfoStateChangeLiveData.getInstance().setValue(data)
        }
        adapter.closeLoadingView(response.msg)
    }
}
