package com.pritaren.app.activity.workbench.view

import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnmarkOneRequest(private val activity: WorkDetailActivity) {
    /**
     * Calls unMark with type 1, then switches to Main, because UnmarkOneResultUpdate shows a toast
     * and sets a LiveData value.
     */
    suspend fun run() {
        val repository = WorkbenchRepository()
        val response = repository.unMark(activity.detail?.id, 1)
        CoroutineScope(Dispatchers.Main).launch {
            UnmarkOneResultUpdate(response, activity).run()
        }
    }
}
