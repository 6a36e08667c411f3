package com.pritaren.app.activity.workbench.view

import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkDetailOnResult6(private val activity: WorkDetailActivity) {
    /**
     * Calls unMark with type 1, then switches to Main, because Part1 shows a toast and sets a
     * LiveData value.
     */
    suspend fun run() {
        val repository = WorkbenchRepository()
        val response = repository.unMark(activity.detail?.id, 1)
        CoroutineScope(Dispatchers.Main).launch {
            WorkDetailOnResult6Part1(response, activity).run()
        }
    }
}
