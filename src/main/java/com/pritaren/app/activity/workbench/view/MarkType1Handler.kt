/*
 * Sends a type-1 mark request for the screen's current item, then on the main thread shows the
 * reply message, closes the loading view and, only on code 200, refreshes and broadcasts the item.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkType1Handler(
    private val activity: WorkDetailActivity
) {

    suspend fun handle() {
        val response = WorkbenchRepository().mark(activity.detail?.id, 1)
        // The launch is not awaited, so handle returns before the toast shows, and the message and
        // loading close happen on success and failure alike.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(activity, "${response.msg}", Toast.LENGTH_SHORT).show()
            activity.closeLoadingView()
            if (response.code == 200) {
                activity.presenter?.taskDetail(activity.detail?.id)
                activity.detail?.position = activity.position
                activity.detail?.markType = 1
                TaskStateChangeLiveData.getInstance().setValue(activity.detail)
            }
        }
    }
}
