/*
 * Marks the current item with type 2 through the repository, then posts the UI follow-up to the
 * main thread: the reply message and loading close on any returned reply, and on code 200 a detail
 * refresh plus a broadcast of the item set to markType 2.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkType2Handler(
    private val activity: WorkDetailActivity
) {

    suspend fun handle() {
        val response = WorkbenchRepository().mark(activity.detail?.id, 2)
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(activity, "${response.msg}", Toast.LENGTH_SHORT).show()
            activity.closeLoadingView()
            // Non-200 codes leave the item unchanged, and the user sees only the returned message.
            if (response.code == 200) {
                activity.presenter?.taskDetail(activity.detail?.id)
                activity.detail?.position = activity.position
                activity.detail?.markType = 2
                TaskStateChangeLiveData.getInstance().setValue(activity.detail)
            }
        }
    }
}
