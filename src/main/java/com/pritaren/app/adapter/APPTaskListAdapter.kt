/*
 * Shows a list of task items as tappable title rows, filled in by the base adapter through
 * handleBindData for each position. Each row shows the item's label, in orange-red when isOut is 1
 * and dark grey otherwise. A tap opens the task through WorkbenchJumpUtils, records a tracking
 * event, and then tells the host through OnItemClickListener. The first ten rows get a filled
 * background and vertical centering, and the later rows are transparent and fully centered.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.APPTipTaskInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.WorkbenchJumpUtils

/**
 * 说明：APP小工具 列表任务 Adapter
 */
class APPTaskListAdapter(
    var mContext: Context,
    var onItemClickListener: OnItemClickListener
) : MyBaseAdapter<APPTipTaskInfo>(R.layout.item_app_task_list_layout) {

    /**
     * Binds nothing when the list or the item at this position is null, so the row keeps whatever
     * it showed before.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.let {
            it[position]?.let { info ->
                holder.itemView.findViewById<TextView>(R.id.task_title)?.text =
                    info.label.toString()
                holder.itemView.findViewById<TextView>(R.id.task_title)?.setTextColor(
                    Color.parseColor(
                        if (info.isOut == 1) "#F1551B" else "#333333"
                    )
                )
                // The jump and the tracking upload run only for a non-empty id. If doJump throws,
                // the upload is skipped and the error is ignored.
                holder.itemView.setOnClickListener {
                    if (!TextUtils.isEmpty(info.id)) {
                        try {
                            WorkbenchJumpUtils().doJump(
                                mContext, info.id, "LIST", info.label
                            )
                            BuryingPointUtils.uploadSpm(
                                mContext,
                                "100.GZTTC.3",
                                "",
                                "列表任务",
                                "APP-小组件-工作台弹窗-列表任务",
                                info.label.toString(),
                                info.id.toString()
                            )
                        } catch (e: Exception) {
                        }
                    }
                    // Runs on every tap, even when the id is empty or the jump failed.
                    onItemClickListener.onItemClickListener()
                }
                // A fixed index split: position 9 gets CENTER_VERTICAL and the filled background,
                // while position 10 gets CENTER and the transparent one.
                holder.itemView.findViewById<TextView>(R.id.task_title)?.gravity =
                    if (position < 10) Gravity.CENTER_VERTICAL else Gravity.CENTER
                if (position < 10) {
                    holder.itemView.findViewById<TextView>(R.id.task_title)
                        ?.setBackgroundResource(R.drawable.shape_all_ff_6_bg)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.task_title)
                        ?.setBackgroundResource(R.drawable.item_shape_transparent)
                }
            }
        }
    }

    /**
     * A no-argument callback, so the host learns that a row was tapped but not which one.
     */
    interface OnItemClickListener {
        fun onItemClickListener()
    }
}
