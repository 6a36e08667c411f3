/*
 * Opens a popup menu of row operations when a workbench row's more button is tapped. The popup is
 * built from the adapter's context and first type name and the task's mark type and status, and is
 * anchored under the row's more-operation icon. Row picks in the popup go to a
 * WorkbenchMoreItemClickListener that receives this listener and its state.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView

import com.pritaren.app.R
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.dialog.WorkbenchItemPopWindow
import com.pritaren.app.utils.BuryingPointUtils

import kotlin.jvm.internal.Ref

class WorkbenchMoreClickListener(
    val task: TaskInfo,
    val adapter: WorkbenchAdapter,
    val holder: MyBaseAdapter.MyHolder,
    val infoRef: Ref.ObjectRef<TaskInfo>,
    val position: Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        val workbenchItemPopWindow = WorkbenchItemPopWindow(
            adapter.mContext,
            adapter.firstTypeName,
            task.markType,
            task.status
        )
        workbenchItemPopWindow.doSetOnRowItemClickListener(WorkbenchMoreItemClickListener(this))
        workbenchItemPopWindow.showAsDropDown(holder.itemView?.findViewById<ImageView>(R.id.item_workbench_more_operation))
        // This runs after showAsDropDown so that isAboveAnchor reflects where the popup was
        // actually placed.
        workbenchItemPopWindow.setIsAbove(workbenchItemPopWindow.isAboveAnchor)
        BuryingPointUtils.uploadSpm(adapter.mContext,"GZ01.1.14","", "功能按钮入口", "APP-工作台-工作台首页-功能按钮入口")
    }
}
