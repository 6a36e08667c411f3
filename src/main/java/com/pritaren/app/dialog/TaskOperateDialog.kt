/*
 * Shows a bottom sheet that lists task action buttons and reports the one the user taps. Callers
 * pass the button list through setData, which hands it to the adapter, and then call doShow. A tap
 * closes the sheet first and only then forwards the chosen ButtonInfo to onTaskCallBack, so the
 * callback always runs after the sheet is dismissed.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.TaskOperateAdapter
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo

class TaskOperateDialog(var mContext: Context,var onTaskCallBack: OnTaskCallBack? = null) : BaseBottomDialog(mContext, R.layout.item_task_operate_layout,false) {

    var taskTypeAdapter: TaskOperateAdapter? = null
    /**
     * Stored only so callers can read it back, because nothing in this class uses it after setData
     * assigns it.
     */
    var detail: com.pritaren.app.bean.WorkbenchDetailInfo? = null

    init {

        window?.setWindowAnimations(R.style.bottom_dialog)
        val choiceRv = findViewById<RecyclerView>(R.id.dialog_recyclerView)
        choiceRv?.apply {
            layoutManager = LinearLayoutManager(mContext)
            taskTypeAdapter = TaskOperateAdapter(mContext,object : TaskOperateAdapter.OnChoiceListener {

                override fun onChoice(info: ButtonInfo) {
                    dismiss()
                    onTaskCallBack?.onResult(info)
                }
            })
            adapter = taskTypeAdapter
        }

        findViewById<ImageView>(R.id.sort_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.sort_title)?.text = "任务选项"
    }

    fun setData(detail: WorkbenchDetailInfo?,data: List<ButtonInfo>?) {
        this.detail = detail
        taskTypeAdapter?.setList(data)

    }

    /**
     * 获取列表数据
     */
    fun getData(): List<ButtonInfo>? {
        return taskTypeAdapter?.getList()
    }

    interface OnTaskCallBack {
        fun onResult(info: ButtonInfo)
    }

    /**
     * Shows the sheet only when mContext is an Activity that is not destroyed, and otherwise
     * returns quietly. A repeated call while the sheet is visible does nothing.
     */
    fun doShow() {
        val activity = mContext as? Activity
        if (activity == null || activity.isDestroyed) {
            return
        }
        if (!isShowing) {
            show()
        }
    }

}
