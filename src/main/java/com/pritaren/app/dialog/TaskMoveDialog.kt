/*
 * Shows a bottom dialog that lists TagInfo entries in a three-column grid and, on confirm, passes
 * the first entry whose choice flag is true to the callback. The adapter owns the list and the
 * flags; this dialog only reads and clears them. setData forwards a list to the adapter, and
 * doReset sets every flag to false and redraws the grid. Cancel and a successful confirm both call
 * doReset before dismissing, so the next showing starts with nothing chosen.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.TaskMoveAdapter
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GridSpaceItemDecoration

class TaskMoveDialog(
    var mContext: Context,
    var onCreateCallBackListener: OnCreateCallBackListener?
) : BaseBottomDialog(mContext, R.layout.task_move_layout, false) {
    var mAdapter: TaskMoveAdapter? = null

    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        findViewById<RecyclerView>(R.id.function_views)?.let {
            val layoutManager = GridLayoutManager(mContext, 3)
            // Spacing of 6dp, converted to pixels, goes between the three columns.
            it.addItemDecoration(GridSpaceItemDecoration(3,
                DensityUtils.dip2px(mContext, 6f),
                DensityUtils.dip2px(mContext, 6f)))
            it.layoutManager = layoutManager

            // The adapter is created only here; if the RecyclerView is not found it stays null and
            // setData and doReset do nothing.
            mAdapter = TaskMoveAdapter(mContext!!)
            it.adapter = mAdapter
        }

        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            doReset()
            dismiss()
        }

        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            val list = mAdapter?.list
            var choiceInfo: TagInfo? = null
            // any stops at the first entry with choice true and captures it in choiceInfo, so when
            // several are flagged only the earliest is reported; a null choice counts as not
            // chosen.
            val hasChoice = list?.any {
                if (it.choice == true) {
                    choiceInfo = it
                    true
                } else {
                    false
                }
            } ?: false

            // With a null, empty or unflagged list, a toast asks the user to pick a category and
            // the dialog stays open.
            if (hasChoice) {
                // The callback runs before doReset, so choiceInfo still has choice true while it
                // is handled.
                onCreateCallBackListener?.onCreate(choiceInfo)
                doReset()
                dismiss()
            } else {
                mContext?.let {
                    val toast = Toast.makeText(it, "请选择任务分类", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }

    fun setData(data: MutableList<TagInfo>?) {
        mAdapter?.let {
            it.setList(data)
        }
    }

    fun doReset() {
        val list = mAdapter?.list
        // A null or empty list has nothing to clear; otherwise every flag is cleared and the whole
        // grid is redrawn.
        if (list.isNullOrEmpty()) {
            return
        }

        list.forEach {
            it.choice = false
        }

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 通知外部已经创建玩了
     */
    fun interface OnCreateCallBackListener {
        /**
         * tagInfo is the chosen entry; confirm calls this only after one was found.
         */
        fun onCreate(tagInfo: TagInfo?)
    }

    /**
     * Needs a live Activity context and a dialog that is not yet showing, as in SortFilterDialog.
     */
    fun doShow() {
        val activity = mContext as? Activity
        if (activity?.isDestroyed == false && isShowing == false) {
            show()
        }
    }
}
