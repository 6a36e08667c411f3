/*
 * Shows TaskTemplateInfo template names and keeps exactly one chosen once the user taps: the
 * chosen name is orange and selected, the rest dark grey. Tapping a name resets choice on every
 * template, marks the tapped one, reports it with its position, and redraws all rows.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.TaskTemplateInfo

class TemplateAdapter(mContext: Context, onChoiceListener: OnChoiceListener) : MyBaseAdapter<TaskTemplateInfo>(
    R.layout.item_template_layout
) {
    var mContext: Context
    var onChoiceListener: OnChoiceListener
    var color_FF8C00 = 0
    var color_333333 = 0
    /**
     * Both colors are parsed here, so binding only picks between two stored ints.
     */
    init {
        this.mContext = mContext
        this.onChoiceListener = onChoiceListener
        this.color_FF8C00 = Color.parseColor("#FF8C00")
        this.color_333333 = Color.parseColor("#333333")
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        this@TemplateAdapter.list?.let { list ->
            val taskTemplateInfo = list[position]
            taskTemplateInfo?.let {
                val item_name = holder.itemView?.findViewById<TextView>(R.id.item_name)
                item_name?.let {
                    it.text = taskTemplateInfo.templateName
                }
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.setTextColor( if (taskTemplateInfo.choice) color_FF8C00 else color_333333)
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.isSelected = taskTemplateInfo.choice
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.setOnClickListener{
                    // Clearing every flag first keeps at most one template chosen; for example,
                    // tapping position 2 while position 0 was chosen leaves only position 2 true.
                    list.forEach {
                        it.choice = false
                    }
                    list[position].choice = true
                    this@TemplateAdapter.onChoiceListener?.onChoice(list[position], position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface OnChoiceListener {
        fun onChoice(template: TaskTemplateInfo, position: Int)
    }

}
