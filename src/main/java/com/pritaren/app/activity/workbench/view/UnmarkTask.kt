/*
 * Removes the mark from the current task. The suspending repository call runs first, then the UI
 * work moves to the main thread. On a 200 code the detail is reloaded, markType is cleared and the
 * detail is published. The toast and closing of the loading view happen for any code.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnmarkTask(private val activity: WorkDetailActivity) {

    suspend fun execute() {
        val work = WorkbenchRepository().unMark(activity.detail?.id, 1)
        // The main-thread work is launched in a new scope rather than awaited, so execute returns
        // before it runs.
        CoroutineScope(Dispatchers.Main).launch {
            when (work.code) {
                200 -> {
                    activity.presenter?.taskDetail(activity.detail?.id)
                    activity.detail?.run {
                        position = activity.position
                        markType = null
                    }
                    TaskStateChangeLiveData.getInstance().value = activity.detail
                }
            }
            Toast.makeText(activity, work.msg.toString(), Toast.LENGTH_SHORT)
                .show()
            activity.closeLoadingView()
        }
    }
}
