/*
 * Marks one task through the repository; on a 200 response, it sets the task's markType on the
 * main thread and posts both the task-state and workbench-refresh LiveData.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 收藏
 */
suspend fun collectionCallBack(data: TaskInfo,adapter:WorkbenchAdapter) {
    val repository = WorkbenchRepository()

    // The second argument, 1, is the same value that is written to markType when the call
    // succeeds.
    val response = repository.mark(data.id, 1)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.code == 200) {
            data.markType = 1 //收藏
            TaskInfoStateChangeLiveData.getInstance().setValue(data)
            WorkbenchRefreshNumberLiveData.getInstance().setValue(true)
        }
        adapter.closeLoadingView(response.msg)
    }
}
