/*
 * Sends an unmark request of type 2 for one task, then on the main thread updates the list and
 * signals a count refresh. On code 200 it either drops the row or resets its mark, and it always
 * shows the server message and closes the loading view.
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

suspend fun unMarkWorkbenchTask(workbenchAdapter: WorkbenchAdapter, taskInfo: TaskInfo, position: Int) {
    val result = WorkbenchRepository().unMark(taskInfo.id, 2)
    CoroutineScope(Dispatchers.Main).launch {
        if (result.code == 200) {
            //更新本地数据
            if (workbenchAdapter.firstTypeName == "挂起") {
                //移除item
                workbenchAdapter?.list?.removeAt(position)
                // The backing list shrinks first so the adapter's item count matches this
                // notification; position must still point at the same task.
                workbenchAdapter.notifyItemRemoved(position)
                //执行回调
                workbenchAdapter.itemRemoveCallBack?.onItemRemove()
            } else {
                // Zero is the unmarked value used for rows that stay in the list.
                taskInfo.markType = 0
                workbenchAdapter.notifyItemChanged(position)
            }
            //通知刷新数据个数
            WorkbenchRefreshNumberLiveData.getInstance().value = true
        }
        workbenchAdapter.mContext?.let {
            Toast.makeText(it, result.msg.toString(), Toast.LENGTH_SHORT).show()
        }
        (workbenchAdapter.mContext as? BaseActivity)?.closeLoadingView()
    }
}
