/*
 * Binds one person's workbench summary into a recycled row (name, position tag, department line,
 * task total and four status counts) and wires taps that open WorkOverviewActivity. The position
 * tag is styled by keyword matching on the position name, and the out count switches to a
 * highlight colour when it is positive. Every tap handler sends the user number and the same four
 * counts, in the order execute, out, init, complete. The section-specific handlers also send an
 * index equal to that section's slot in the list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkOverviewActivity
import com.pritaren.app.bean.WorkbenchPersonInfo
import com.pritaren.app.views.MediumBoldTextView
import org.jetbrains.anko.startActivity

class WorkbenchPersonAdapter(var mContext: Context) : MyBaseAdapter<WorkbenchPersonInfo>(R.layout.item_workbench_person_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        // The list is force-unwrapped, so binding throws unless the base adapter's list has been
        // filled before any row is bound.
        val info = list!![position]
        holder.itemView.findViewById<TextView>(R.id.person_name)?.text = "${info.name}"
        // A null or empty position name hides the tag. Both branches set visibility so that a
        // reused row never keeps the previous person's state.
        if (!info.positionName.isNullOrEmpty()) {
            // 蓝色
            var isBlue = true
            // 橙色
            if (info.positionName!!.contains("总裁")
                    || info.positionName!!.contains("主任")
                    || info.positionName!!.contains("总监")
                    || (info.positionName!!.contains("经理") && !info.positionName!!.contains("产品经理"))
                    || info.positionName!!.contains("CFO")
                    || info.positionName!!.contains("组长")
                    || info.positionName!!.contains("主管")
            ) {
                isBlue = false
            }
            // Background and text colour are set in both branches so that a recycled row never
            // keeps the previous person's tag style.
            holder.itemView.findViewById<TextView>(R.id.person_job)?.apply {
                if (isBlue) {
                    setBackgroundResource(R.drawable.shape_all_corner_e6f0ff_3_bg)
                    setTextColor(Color.parseColor("#4682E2"))
                } else {
                    setBackgroundResource(R.drawable.shape_all_fff0de_3_bg)
                    setTextColor(Color.parseColor("#FF8C00"))
                }
                text = "${info.positionName}"
                visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.person_job)?.visibility = View.GONE
        }
        // The department line is a fixed prefix followed by deptName.
        holder.itemView.findViewById<TextView>(R.id.person_dept)?.text = "示例公司丨${info.deptName}"
        holder.itemView.findViewById<TextView>(R.id.person_task_num)?.text = "共计${info.taskNum}项任务"
        holder.itemView.findViewById<MediumBoldTextView>(R.id.execute_num)?.text = "${info.executeNum}"
        holder.itemView.findViewById<MediumBoldTextView>(R.id.init_num)?.text = "${info.initNum}"
        // A count above zero colours both the label and the number. A null or zero count resets
        // both to the default colour, which undoes any highlight left over from a reused row.
        if (info.outNum != null && info.outNum!! > 0) {
            holder.itemView.findViewById<TextView>(R.id.out_num_tv)?.setTextColor(Color.parseColor("#F1551B"))
            holder.itemView.findViewById<MediumBoldTextView>(R.id.out_num)?.setTextColor(Color.parseColor("#F1551B"))
        } else {
            holder.itemView.findViewById<TextView>(R.id.out_num_tv)?.setTextColor(Color.parseColor("#333333"))
            holder.itemView.findViewById<MediumBoldTextView>(R.id.out_num)?.setTextColor(Color.parseColor("#333333"))
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.out_num)?.text = "${info.outNum}"
        holder.itemView.findViewById<MediumBoldTextView>(R.id.complete_num)?.text = "${info.completeNum}"

        // Listeners are reassigned on every bind so they capture the current row's info. Tapping
        // the row itself sends no index extra.
        holder.itemView.setOnClickListener {
            // Null counts become 0, so the activity always receives four integers in execute, out,
            // init, complete order.
            val list = mutableListOf<Int>(
                    info.executeNum ?: 0,
                    info.outNum ?: 0,
                    info.initNum ?: 0,
                    info.completeNum ?: 0)
            mContext.startActivity<WorkOverviewActivity>("userNo" to info.userNo,"count" to list)
        }

        // Index 3 is completeNum's slot in the count list. The other sections follow the same
        // rule: out is 1, init is 2, execute is 0.
        holder.itemView.findViewById<LinearLayout>(R.id.person_complete)?.setOnClickListener {
            val list = mutableListOf<Int>(
                    info.executeNum ?: 0,
                    info.outNum ?: 0,
                    info.initNum ?: 0,
                    info.completeNum ?: 0)
            mContext.startActivity<WorkOverviewActivity>("userNo" to info.userNo,"index" to 3,"count" to list)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.person_out)?.setOnClickListener {
            val list = mutableListOf<Int>(
                    info.executeNum ?: 0,
                    info.outNum ?: 0,
                    info.initNum ?: 0,
                    info.completeNum ?: 0)
            mContext.startActivity<WorkOverviewActivity>("userNo" to info.userNo,"index" to 1,"count" to list)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.person_init)?.setOnClickListener {
            val list = mutableListOf<Int>(
                    info.executeNum ?: 0,
                    info.outNum ?: 0,
                    info.initNum ?: 0,
                    info.completeNum ?: 0)
            mContext.startActivity<WorkOverviewActivity>("userNo" to info.userNo,"index" to 2,"count" to list)
        }

        // The execute section uses index 0, the first slot of the count list.
        holder.itemView.findViewById<LinearLayout>(R.id.person_execute)?.setOnClickListener {
            val list = mutableListOf<Int>(
                    info.executeNum ?: 0,
                    info.outNum ?: 0,
                    info.initNum ?: 0,
                    info.completeNum ?: 0)
            mContext.startActivity<WorkOverviewActivity>("userNo" to info.userNo,"index" to 0,"count" to list)
        }
    }
}
