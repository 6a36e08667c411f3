/*
 * Applies an unMark type 2 result on the main thread, following the same steps as the type 1
 * handler.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.entity.ApiResponse

class UnmarkTwoResultUpdate(private val activity: WorkDetailActivity, private val response: ApiResponse<String>) {
    fun run() {
        // Unlike the type 1 handler, the toast and loading close come before the success check, so
        // they run for any response code.
        Toast.makeText(activity, "${response.msg}", Toast.LENGTH_SHORT).show()
        activity.closeLoadingView()
        if (response.code == 200) {
            activity.presenter?.taskDetail(activity.detail?.id)
            activity.presenter?.buttons(activity.id)
            activity.detail?.markType = null
            TaskStateChangeLiveData.getInstance().value = activity.detail
        }
    }

}
