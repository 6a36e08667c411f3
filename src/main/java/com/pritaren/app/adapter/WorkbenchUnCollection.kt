/*
 * Removes the task's favourite mark (type 1) on the server and then, on the main thread, updates
 * local state only when the response code is 200.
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
 * 代办取消收藏
 */
class WorkbenchUnCollection(private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    suspend operator fun invoke() {
        val workbenchRepository = WorkbenchRepository()
        val response = workbenchRepository.unMark(taskId = info.id, type = 1)
        CoroutineScope(Dispatchers.Main).launch {
            when (response.code) {
                200 -> {
                    // On success, the cleared markType is published through the shared LiveData so
                    // observers can redraw this task, and then the workbench counts are told to
                    // refresh.
                    info.markType = null//取消收藏标记置为null
                    TaskInfoStateChangeLiveData.getInstance().value = info//通知LiveData
                    //刷新工作台数量
                    WorkbenchRefreshNumberLiveData.getInstance().value = true
                }
            }
            // Runs for every response code, so the loading view closes and the server message
            // shows even when the unmark fails.
            adapter.closeLoadingView(msg = response.msg)
        }
    }
}
