/*
 * Applies a task completion response on the main thread, updating WorkDetailActivity's state and
 * screen.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.entity.ApiResponse

class CompleteResultUpdate(private val activity: WorkDetailActivity, private val response: ApiResponse<String>) {

    fun execute() {
        if (response.code == 200) {//操作成功
            activity.presenter?.taskDetail(activity.id)
            activity.detail?.status = 4
            TaskStateChangeLiveData.instance.value = activity.detail
        }
        // Runs for any response code, so the message shows and the loading view closes on failure
        // too.
        Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT).show()
        activity.closeLoadingView()
    }

}
