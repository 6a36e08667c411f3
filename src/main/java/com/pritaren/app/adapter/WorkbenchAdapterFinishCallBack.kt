/*
 * Serves as a dialog commit callback. It opens EvaluateActivity for the task and passes the task's
 * id as the "taskId" extra.
 */
package com.pritaren.app.adapter

import com.pritaren.app.activity.workbench.view.EvaluateActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.dialog.CommonCenterDialog
import org.jetbrains.anko.startActivity

class WorkbenchAdapterFinishCallBack(private val adapter: WorkbenchAdapter, private val info: TaskInfo): CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        (adapter.mContext as? BaseActivity)?.let {
            it.startActivity<EvaluateActivity>("taskId" to info.id)
        }
    }
}
