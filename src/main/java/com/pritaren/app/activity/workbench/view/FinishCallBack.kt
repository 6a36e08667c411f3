/*
 * Handles the confirm action of a CommonCenterDialog by sending a finish request for the shown
 * task off the main thread, then on the main thread refreshing and publishing the task, optionally
 * offering an evaluation, and reporting the server message.
 */
package com.pritaren.app.activity.workbench.view

import android.view.Gravity
import android.widget.Toast

import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FinishCallBack(
    private val activity: WorkDetailActivity
) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        activity.loadingDialog

        CoroutineScope(Dispatchers.IO).launch {
            val urgeInfo = UrgeRequestInfo(
                taskId = activity.detail?.id!!
            )
            val response = WorkbenchRepository().finish(urgeInfo)

            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    activity.presenter?.taskDetail(activity.id)

                    // Status 5 is set on the local copy before it is published through
                    // TaskStateChangeLiveData.
                    activity.detail?.status = 5
                    TaskStateChangeLiveData.getInstance().setValue(activity.detail)

                    // The evaluation prompt, with EvaluateStartCallBack as its commit callback, is
                    // only built when the task has an executor.
                    if(activity.detail?.executor != null)
                        CommonCenterDialog(activity, "温馨提示", "是否对执行人进行评价?", Gravity.CENTER, "否", "是",
                            EvaluateStartCallBack(
                                activity
                            )
                        )
                }

                Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT)
                    .show()

                activity.closeLoadingView()
            }
        }
    }

}
