/*
 * Applies the server's answer to a task action on WorkDetailActivity. A 200 code reloads the task,
 * updates the shared detail and publishes it through TaskStateChangeLiveData, then offers to
 * evaluate the executor. Other codes skip straight to the message. In every case the message is
 * toasted and the loading view closed, so execute must be called on the main thread.
 */
package com.pritaren.app.activity.workbench.view

import android.view.Gravity
import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.entity.ApiResponse
import org.jetbrains.anko.startActivityForResult

class ResponseHandler(private val activity: WorkDetailActivity, private val response: ApiResponse<String>) {
    fun execute() {
        when (response.code) {
            200 -> {
                activity.presenter?.taskDetail(activity.id)
                // Position and status are set on the same object posted below, so observers
                // receive the updated values.
                activity.detail?.position = activity.position
                activity.detail?.status = 5
                TaskStateChangeLiveData.getInstance().value = activity.detail
                activity.detail?.let { detail ->
                    if (detail.executor != null) {
                        CommonCenterDialog(
                            activity,
                            "温馨提示",
                            "是否对执行人进行评价?",
                            Gravity.CENTER,
                            "否",
                            "是",
                            object : CommonCenterDialog.CommitCallBack {
                                override fun callBack() {
                                    // activity.detail is read when the user confirms, so it
                                    // reflects any change made after the dialog was built.
                                    activity.startActivityForResult<EvaluateActivity>(3, "info" to activity.detail)
                                }
                            }
                        )
                    }
                }
            }
        }
        Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT).show()
        activity.closeLoadingView()
    }
}
