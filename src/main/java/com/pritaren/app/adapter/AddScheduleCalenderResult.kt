/*
 * Adds a schedule entry from beginTime to endTime for one task, then closes the adapter's loading
 * view on the main thread with the response message.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 添加日程
 */
suspend fun addScheduleCalenderResult(
    data: TaskInfo,
    beginTime: String,
    endTime: String,
    adapter: WorkbenchAdapter
) {
    val repository = WorkbenchRepository()
    val options = TagMoveInfo(
        id = data.id, startTime = beginTime, endTime = endTime
    )
    // Unlike the other callbacks, this one does not check the response code and does not republish
    // any task state.
    val response = repository.add(options)
    CoroutineScope(Dispatchers.Main).launch {
        adapter.closeLoadingView(response.msg)
    }
}
