/*
 * Applies an unMark type 1 result on the main thread.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.entity.ApiResponse

/**
 * Main-thread handler for the unMark result that UnmarkOneRequest requests with type 1.
 */
class UnmarkOneResultUpdate(private val response: ApiResponse<String>, private val activity: WorkDetailActivity) {
    fun run() {
        // On code 200 it reloads the detail and buttons, clears markType locally, and publishes
        // the detail so observers refresh.
        if (response.code == 200) {
            activity.presenter?.taskDetail(activity.detail?.id)
            activity.presenter?.buttons(activity.id)
            activity.detail?.markType = null
            TaskStateChangeLiveData.getInstance().value = activity.detail
        }
        // The message toast and the loading close run whether or not the call succeeded.
        Toast.makeText(activity, "${response.msg}", Toast.LENGTH_SHORT).show()
        activity.closeLoadingView()
    }

}
