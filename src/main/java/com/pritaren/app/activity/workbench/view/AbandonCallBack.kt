/*
 * Handles the confirm action of a CommonCenterDialog by sending an abandon request for the task
 * shown in WorkDetailActivity on the IO dispatcher, then applying the result on Main.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AbandonCallBack(
    private val activity: WorkDetailActivity
) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        activity.loadingDialog

        CoroutineScope(Dispatchers.IO).launch {
            // activity.detail must be non-null here, or the !! throws before the request is sent.
            val urgeInfo = UrgeRequestInfo(
                taskId = activity.detail?.id!!
            )
            val response = WorkbenchRepository().abandon(urgeInfo)

            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    activity.presenter?.taskDetail(activity.id)
                    // On code 200 the local copy is set to status 6 and published through
                    // TaskStateChangeLiveData; the toast and the closing of the loading view run
                    // for any code.
                    activity.detail?.status = 6

                    TaskStateChangeLiveData.getInstance().setValue(activity.detail)
                }
                Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT)
                    .show()

                activity.closeLoadingView()
            }
        }
    }

}
