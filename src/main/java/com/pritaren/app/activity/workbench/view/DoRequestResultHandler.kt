/*
 * Applies a workbench detail response to the activity. Any code other than 200, null included,
 * shows the message as a toast, while 200 stores the data on the activity and rebuilds its views.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.network.entity.ApiResponse

internal class DoRequestResultHandler(
    private val response: ApiResponse<WorkbenchDetailInfo>,
    private val activity: TurnTaskActivity
):Runnable {

    @Override
    override fun run() {
        val code: Int? = response.code
        if (code == null || code != 200) {
            Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT).show()
        } else {
            activity.detail = response.data
            activity.initView()
        }
        // Reached on both branches, so the loading view closes whether or not the request
        // succeeded.
        activity.closeLoadingView()
    }
}
