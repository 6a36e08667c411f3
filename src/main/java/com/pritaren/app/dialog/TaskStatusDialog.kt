/*
 * Bottom sheet for picking one or more task statuses from six fixed entries coded 1 to 6. Each
 * StatusInfo's choice flag holds the selection state: setInfo ticks entries from a saved text, the
 * adapter toggles them, and confirm collects the ticked entries for onChoiceCallBack. Cancel and a
 * successful confirm both clear every flag through reset, so the next opening starts blank unless
 * setInfo is called again.
 */
package com.pritaren.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.TaskStatusAdapter
import com.pritaren.app.bean.StatusInfo

class TaskStatusDialog(var mContext: Context, var onChoiceCallBack: OnChoiceCallBack?) : BaseBottomDialog(mContext,R.layout.task_status_layout,false) {

    var mAdapter : TaskStatusAdapter?= null
    var data : List<StatusInfo>? = null
    var result = ""
    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        data = mutableListOf(StatusInfo("未开始",1),StatusInfo("处理中",2)
            ,StatusInfo("超时",3),StatusInfo("已完成",4)
            ,StatusInfo("已完结",5),StatusInfo("已作废",6))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = TaskStatusAdapter(mContext)
            adapter = mAdapter
            mAdapter?.setList(data)
        }
        val status_cancel = findViewById<TextView>(R.id.status_cancel)
        status_cancel?.setOnClickListener {
            dismiss()
            reset()
        }
        val status_confirm = findViewById<TextView>(R.id.status_confirm)
        // Collects ticked entries in adapter order. If none are ticked, it shows a toast and keeps
        // the sheet open without calling back.
        status_confirm?.setOnClickListener {
            val list = arrayListOf<StatusInfo>()
            mAdapter?.list?.forEach {
                if (it.choice) {
                    list.add(it)
                }
            }
            if (list.isEmpty()) {
                Toast.makeText(mContext,"请选择任务状态", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onChoiceCallBack?.choiceCallBack(list)
            dismiss()
            reset()

        }
    }

    fun reset() {
        mAdapter?.list?.forEach {
            it.choice = false
        }
        mAdapter?.notifyDataSetChanged()
    }
    /**
     * 设置回显数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setInfo(infos: String?) {

        // Splits the saved text on the 、 separator and ticks the first entry whose name matches
        // each piece exactly, so 未开始、超时 ticks codes 1 and 3. Unknown pieces are ignored, and flags
        // that are already ticked are never cleared here.
        infos?.split("、")?.forEach { str->
            data?.let { list ->
                for (info in list) {
                    if (info.name == str) {
                        info.choice = true
                        break
                    }
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }
    interface OnChoiceCallBack {
        fun choiceCallBack(status : MutableList<StatusInfo>)
    }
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
