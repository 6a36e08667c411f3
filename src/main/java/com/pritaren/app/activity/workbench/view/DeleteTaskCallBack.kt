/*
 * Confirm handler for deleting the open task. It calls the repository's delete with the detail id
 * on an IO coroutine, then goes back to Main to close the loading dialog. On success it broadcasts
 * the deleted detail and finishes the activity; otherwise it shows the server message.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast

import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.dialog.CommonCenterDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteTaskCallBack(private val activity: WorkDetailActivity) : CommonCenterDialog.CommitCallBack{
    override fun callBack() {
        activity.loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val response = activity.presenter?.workbenchRepository?.delete(activity, activity.detail?.id)
            response?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    activity.loadingDialog.dismiss()
                    // Only code 200 counts as success, and a null response skips the Main block
                    // entirely.
                    if (it.code == 200) {
                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show()
                        TaskStateChangeLiveData.getInstance().value = activity.detail
                        activity.finish()
                    }else{
                        Toast.makeText(activity, "${it.msg}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}
