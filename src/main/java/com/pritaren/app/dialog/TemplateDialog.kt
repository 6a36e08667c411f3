/*
 * Shows a bottom sheet listing task templates for the user to pick one. The adapter's choice
 * listener stores the tapped item and its index in result and position. Confirm passes these to
 * onTemplateCallBack only when result is set, then resets and closes. Cancel resets and closes
 * without calling back. setInfo can preselect a row by name, so setData must run first or no row
 * can match.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.TemplateAdapter
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView

class TemplateDialog(var mContext: Context, var onTemplateCallBack: OnTemplateCallBack? = null) : BaseBottomDialog(mContext, R.layout.single_choice_layout, false) {
    /**
     * Holds the current pick; a null value blocks confirm.
     */
    var result: TaskTemplateInfo? = null
    var position: Int? = null
    var templateAdapter: TemplateAdapter? = null
    var text: String? = null

    init {
        this.window?.setWindowAnimations(R.style.bottom_dialog)

        val recycler = findViewById<MaxHeightRecyclerView>(R.id.dialog_recyclerView)
        if (recycler != null) {
            recycler.layoutManager = LinearLayoutManager(mContext)

            templateAdapter = TemplateAdapter(mContext, object : TemplateAdapter.OnChoiceListener {
                override fun onChoice(template: TaskTemplateInfo, position: Int) {
                    result = template
                    this@TemplateDialog.position = position
                }

            })

            recycler.adapter = templateAdapter
            // The 500 dp cap is converted to pixels, so a long template list scrolls instead of
            // growing the sheet.
            recycler.maxHeight = DensityUtils.dip2px(mContext, 500f)
        }

        val cancel = findViewById<TextView>(R.id.sort_cancel)
        cancel?.setOnClickListener {
            doReset()
            dismiss()
        }

        val submit = findViewById<TextView>(R.id.sort_confirm)
        submit?.setOnClickListener {
            // With no pick, only a toast is shown and the dialog stays open.
            if (result == null) {
                mContext?.let {
                    val toast = Toast.makeText(mContext, "请选择模板", Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else {
                // The callback must come before doReset, because doReset sets result back to null.
                onTemplateCallBack?.onResult(result, position)
                doReset()
                dismiss()
            }
        }

        val title = findViewById<TextView>(R.id.sort_title)
        title?.text = "任务模板"

        text = ""
    }

    /**
     * Clears every row's choice flag and result; position is left unchanged.
     */
    fun doReset() {
        val list = templateAdapter?.list
        list?.forEach {
            it.choice = false
        }
        // Uses a full refresh because any row may have been marked.
        templateAdapter?.notifyDataSetChanged()
        result = null
    }

    fun setInfo(text: String? = "") {
        this.text = text
        val list = templateAdapter?.list
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                // Only the first row whose templateName equals text is marked, and other rows keep
                // their current flags.
                if (list[i].templateName == text) {
                    list[i].choice = true
                    // Only result is set here, so position keeps whatever the choice listener last
                    // stored.
                    result = list[i]
                    templateAdapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    fun setData(data: List<TaskTemplateInfo>?) {
        templateAdapter?.setList(data)
    }

    fun getData(): List<TaskTemplateInfo>? {
        return templateAdapter?.list
    }

    fun doShow() {
        val context = mContext
        // Showing is skipped for a non-Activity context, a destroyed Activity, or a dialog that is
        // already visible.
        if (context is Activity && context.isDestroyed.not() && isShowing.not()) {
            show()
        }
    }

    interface OnTemplateCallBack {
        fun onResult(result: TaskTemplateInfo?, position: Int?)
    }
}
