/*
 * Fetches the executor list through WorkbenchRepository in the caller's coroutine and stores it on
 * the dialog, then hands a mutable copy to pickPersonDialog on the main dispatcher.
 */
package com.pritaren.app.dialog

import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获取执行者数据列表
 */
suspend fun loadExecutors(dialog: FunctionFilterDialog) {
    val workbenchRepository = WorkbenchRepository()
    val executorsResponse = workbenchRepository.executors()
    dialog.executors = executorsResponse.data
    CoroutineScope(Dispatchers.Main).launch {
        dialog.pickPersonDialog?.setData(dialog.executors?.toMutableList())
    }
}
