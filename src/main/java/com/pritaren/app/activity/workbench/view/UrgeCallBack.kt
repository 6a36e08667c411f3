/*
 * Handles the confirm action of a CommonCenterDialog by sending an urge request for the shown task
 * on the IO dispatcher, then on Main reloading the detail on code 200 and, for any code, toasting
 * the server message and closing the loading view.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrgeCallBack(
    private val activity: WorkDetailActivity
) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        activity.loadingDialog

        CoroutineScope(Dispatchers.IO).launch {
            // The urge request takes a list of task ids, here holding only the current one.
            val urgeInfo = UrgeRequestInfo(
                taskIds = mutableListOf(activity.detail?.id!!)
            )
            val response = WorkbenchRepository().urge(urgeInfo)

            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200)
                    activity.presenter?.taskDetail(activity.id)

                Toast.makeText(activity, response.msg.toString(), Toast.LENGTH_SHORT)
                    .show()

                activity.closeLoadingView()
            }
        }
    }

}
