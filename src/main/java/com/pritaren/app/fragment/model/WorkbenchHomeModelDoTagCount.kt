/*
 * Requests tag counts for a task query from a new WorkbenchRepository and passes only the
 * response's data to the presenter on the main dispatcher.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun WorkbenchHomeModel.doTagCount(
        taskDataRequestInfo: TaskDataRequestInfo,
        ) {
    val loginRepository = WorkbenchRepository()
    val loginResponse = loginRepository.getTagCount(taskDataRequestInfo)
    CoroutineScope(Dispatchers.Main).launch {
        // The safe call skips delivery when presenter is null.
        this@doTagCount.presenter?.onTaskCountResult(loginResponse.data)
    }
}
