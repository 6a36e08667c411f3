package com.pritaren.app.activity.workbench.view

import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnmarkTwoRequest(private val activity: WorkDetailActivity) {
    /**
     * Same flow as UnmarkOneRequest but with unMark type 2. UnmarkTwoResultUpdate is posted to
     * Main for its toast and LiveData update.
     */
    suspend fun run() {
        val repository = WorkbenchRepository()
        val response = repository.unMark(activity.detail?.id, 2)
        CoroutineScope(Dispatchers.Main).launch {
            UnmarkTwoResultUpdate(activity, response).run()
        }
    }
}
