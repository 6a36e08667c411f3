/*
 * Lists workbench sub-tasks numbered from 1, with a status suffix for finished states. Tapping an
 * item opens its detail through WorkbenchJumpUtils, passing its id, the fixed source "LIST" and
 * its menu name.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.utils.WorkbenchJumpUtils

class TaskChildAdapter(var mContext: Context) : MyBaseAdapter<WorkbenchDetailInfo>(R.layout.item_task_child_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        // Only status 4, 5 and 6 get a suffix. Any other value, such as 2, leaves the status text
        // empty.
        val status =
            when (info.status) {
                4 -> {
                    "(已完成)"
                }
                5 -> {
                    "(已完结)"
                }
                6 -> {
                    "(已作废)"
                }
                else -> {
                    ""
                }
            }
        holder.itemView.findViewById<TextView>(R.id.item_child_status)?.let {
            it.text = status
        }
        holder.itemView.findViewById<TextView>(R.id.item_child_name)?.let {
            // Position 0 with title "A" shows "1、A".
            it.text = "${position+1}、${info.title}"
        }
        holder.itemView.setOnClickListener {
            WorkbenchJumpUtils().doJump(mContext,info.id,"LIST",info.menuName)
        }
    }

}
