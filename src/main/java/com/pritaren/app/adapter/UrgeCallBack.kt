/*
 * Sends an urge request for one task and passes the server's message to the adapter, which closes
 * its loading view.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//催办回调
suspend fun urgeCallBack(
    info: TaskInfo,
    adapter: WorkbenchAdapter,
) {
    val repository = WorkbenchRepository()
    val list: MutableList<String> = mutableListOf(info.id!!)
    val urgeInfo = UrgeRequestInfo(list)
    val response: ApiResponse<String> = repository.urge(urgeInfo)
    // The adapter call is posted to the main dispatcher and runs after this function has returned.
    CoroutineScope(Dispatchers.Main).launch {
        adapter.closeLoadingView(response.msg)
    }
}
