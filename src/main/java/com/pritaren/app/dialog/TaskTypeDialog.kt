/*
 * Single-choice bottom sheet that serves two lists, chosen by type: 1 selects the task type list
 * and any other value selects the category list, which changes both the title and the
 * empty-selection toast. The adapter writes each tap into result and position. Confirm forwards
 * type, result and position to onTaskCallBack and then clears the selection, while cancel only
 * clears it. setData loads the list and preselects from existing choice flags, and setInfo
 * preselects by name.
 */
package com.pritaren.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.adapter.TaskTypeAdapter
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView

class TaskTypeDialog(var mContext: Context,var onTaskCallBack: OnTaskCallBack? = null) : BaseBottomDialog(mContext,R.layout.single_choice_layout,false) {

    var type: Int? = null
    var result: DictionaryInfo? = null
    var position: Int? = null
    var taskTypeAdapter: TaskTypeAdapter? = null
    var text : String? = ""
    init {

        window?.setWindowAnimations(R.style.bottom_dialog)
        val choiceRv = findViewById<MaxHeightRecyclerView>(R.id.dialog_recyclerView)
        choiceRv?.apply {
            layoutManager = LinearLayoutManager(mContext)
            taskTypeAdapter = TaskTypeAdapter(mContext,object : TaskTypeAdapter.OnChoiceListener{
                // Only records the tap; nothing is reported until confirm is pressed.
                override fun onChoice(info: DictionaryInfo, position: Int) {
                    result = info
                    this@TaskTypeDialog.position = position
                }
            })
            adapter = taskTypeAdapter
            // Caps the list at 400dp, converted to pixels, so long lists scroll inside the sheet.
            setMaxHeight(DensityUtils.dip2px(mContext,400f))
        }

        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener {
            doReset()
            dismiss()
        }
        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener {
            if (result != null) {
                onTaskCallBack?.onResult(type,result,position)
                doReset()
                dismiss()
            } else {
                mContext?.let { Toast.makeText(it,if (type == 1) "请选择任务类型" else "请选择所属分类", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Clears the choice flags and result but leaves position unchanged.
     */
    fun doReset() {
        taskTypeAdapter?.list?.forEach {
            it.choice = false
        }
        taskTypeAdapter?.notifyDataSetChanged()
        result = null
    }

    /**
     * 设置类型与列表数据，并记录第一个已选中的项
     */
    fun setData(type : Int?,data: List<DictionaryInfo>?) {
        this.type = type
        result = null
        position = null
        // data must be non-null here. The first item already flagged as chosen becomes result and
        // position, so flags false, true, true give position 1. With no flagged item, both stay
        // null.
        for ((index, dictionaryInfo) in data!!.withIndex()) {
            if (dictionaryInfo.choice) {
                result = dictionaryInfo
                position = index
                break
            }
        }
        findViewById<TextView>(R.id.sort_title)?.text = if (type == 1) "任务类型" else "所属分类"
        taskTypeAdapter?.setList(data)
    }

    /**
     * 选择好数据后根据条件设置回显
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setInfo(text: String? = "") {
        this.text = text
        val data = taskTypeAdapter?.list
        if (data.isNullOrEmpty()) {
            return
        }
        for ((index,info) in data.withIndex()) {
             // Marks the first item whose name equals text and stops. Flags on other items are
             // left as they are, and position is not updated.
             if (info.name.contentEquals(text)) {
                 info.choice = true
                 result = info
                 taskTypeAdapter?.notifyItemChanged(index)
                 return
             }
        }

    }
    /**
     * 获取列表数据
     */
    fun getData(): List<DictionaryInfo>? {
       return taskTypeAdapter?.getList()
    }

    interface OnTaskCallBack {
        fun onResult(type : Int?,result : DictionaryInfo?,position: Int?)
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
