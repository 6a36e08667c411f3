/*
 * Fetches task data for the request through a new WorkbenchRepository while suspended, then passes
 * the request and response together to doDataRequestResult on the main dispatcher.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun WorkbenchHomeModel.doDataRequest(
        taskDataRequestInfo: TaskDataRequestInfo,
        ) {
    val loginRepository = WorkbenchRepository()
    val loginResponse = loginRepository.myTaskData(taskDataRequestInfo)
    // The result call is launched, not awaited, so this function returns before
    // doDataRequestResult runs.
    CoroutineScope(Dispatchers.Main).launch {
        this@doDataRequest.doDataRequestResult(
                data = taskDataRequestInfo,
                result = loginResponse)
    }
}
