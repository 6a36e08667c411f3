/*
 * Applies a type-2 mark response on the main thread; the message and loading view are handled
 * first, for any response code.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.entity.ApiResponse

class MarkTwoResultUpdate(private val activity: WorkDetailActivity, private val response: ApiResponse<String>) {

    fun execute() {
        Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT).show()
        activity.closeLoadingView()
        // Only on success are the detail and buttons refetched and the cached detail updated and
        // broadcast to observers.
        if(response.code == 200){//操作成功
            activity.presenter?.taskDetail(activity.detail?.id)
            activity.presenter?.buttons(activity.id)
            activity.detail?.markType = 2
            TaskStateChangeLiveData.instance.value = activity.detail
        }
    }

}
