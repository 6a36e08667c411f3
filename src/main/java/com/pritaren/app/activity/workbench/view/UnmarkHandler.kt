/*
 * Sends an unmark request for the current item, then on the main thread shows the reply message
 * and closes the loading view; on code 200 it refreshes the detail and broadcasts the item with
 * markType cleared to null.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnmarkHandler(
    private val activity: WorkDetailActivity
) {

    suspend fun handle() {
        // unMark gets the item id and the value 2, the same type number MarkType2Handler passes to
        // mark.
        val response = WorkbenchRepository().unMark(activity.detail?.id, 2)
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(activity, "${response.msg}", Toast.LENGTH_SHORT).show()
            activity.closeLoadingView()
            if (response.code == 200) {
                activity.presenter?.taskDetail(activity.detail?.id)
                activity.detail?.position = activity.position
                activity.detail?.markType = null
                TaskStateChangeLiveData.getInstance().setValue(activity.detail)
            }
        }
    }
}
