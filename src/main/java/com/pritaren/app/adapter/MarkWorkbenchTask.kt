/*
 * Sends a mark request of type 2 for one task, then on the main thread updates that row and
 * signals a count refresh. Local state changes only on response code 200, but the toast and
 * closing the loading view run either way.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.WorkbenchRefreshNumberLiveData
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun markWorkbenchTask(workbenchAdapter: WorkbenchAdapter, taskInfo: TaskInfo, position: Int) {
    val result = WorkbenchRepository().mark(taskInfo.id, 2)
    // Adapter notifications and toasts need the UI thread, so this work is launched on Main and
    // not awaited; the function returns before it runs.
    CoroutineScope(Dispatchers.Main).launch {
        if (result.code == 200) {
            //更新本地数据
            taskInfo.markType = 2
            workbenchAdapter.notifyItemChanged(position)
            //通知刷新数据个数
            WorkbenchRefreshNumberLiveData.getInstance().value = true
        }
        workbenchAdapter.mContext?.let {
            Toast.makeText(it, result.msg.toString(), Toast.LENGTH_SHORT).show()
        }
        (workbenchAdapter.mContext as? BaseActivity)?.closeLoadingView()
    }
}
