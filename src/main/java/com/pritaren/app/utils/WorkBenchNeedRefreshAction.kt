/*
 * When invoked, publishes the type and task id to the shared WorkbenchListRefreshLiveData, whose
 * observers act on the update; the context it receives is not used.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.WorkbenchRefreshInfo
import com.pritaren.app.bean.WorkbenchListRefreshLiveData

/**
 * 网页通知刷新工作台待办列表：type "1" 刷新该任务，"2" 移除该任务
 */
internal class WorkBenchNeedRefreshAction(private val type: String?,
                                          private val taskId: String?) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // Assigning value calls LiveData.setValue, which must run on the main thread.
        WorkbenchListRefreshLiveData.getInstance().value = WorkbenchRefreshInfo(type, taskId)
    }
}
