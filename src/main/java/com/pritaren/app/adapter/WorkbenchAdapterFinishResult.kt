/*
 * Applies a finish response on the main thread. On code 200 the task gets status 5 and is
 * published through TaskInfoStateChangeLiveData. If the task has an executor, a CommonCenterDialog
 * is built with WorkbenchAdapterFinishCallBack as its commit callback.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.entity.ApiResponse

class WorkbenchAdapterFinishResult(private val response: ApiResponse<String>, private val info: TaskInfo, private val adapter: WorkbenchAdapter) {
    fun execute() {
        response.code?.let {
            if (it == 200) {
                info.status = 5
                TaskInfoStateChangeLiveData.getInstance().value = info
                // A task with a null executor skips the evaluation dialog.
                info.executor?.let {
                    CommonCenterDialog(
                        adapter.mContext,
                        "温馨提示",
                        "是否对执行人进行评价?",
                        17,
                        "否",
                        "是",
                        WorkbenchAdapterFinishCallBack(adapter, info)
                    )
                }
            }
        }
        // Runs for every response, so the loading view closes and shows the message even on
        // failure.
        adapter.closeLoadingView(response.msg)
    }
}
