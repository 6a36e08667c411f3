/*
 * Shows each ButtonInfo's name in a shared template row and reports a tap on the row to the
 * listener with the tapped ButtonInfo. Any action or state change is left to the caller.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.ButtonInfo

class TaskOperateAdapter(mContext: Context, onChoiceListener: OnChoiceListener) : MyBaseAdapter<ButtonInfo>(
    R.layout.item_template_layout
) {
    var mContext: Context
    var onChoiceListener: OnChoiceListener

    init {
        this.mContext = mContext
        this.onChoiceListener = onChoiceListener
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        this@TaskOperateAdapter.list?.let {
            val buttonInfo = it[position]
            buttonInfo?.let {
                val item_name = holder.itemView?.findViewById<TextView>(R.id.item_name)
                item_name?.let {
                    it.text = buttonInfo.name
                }

                // The lambda captures this binding's buttonInfo, so a recycled holder reports the
                // item it was last bound to.
                holder.itemView.setOnClickListener{
                    this@TaskOperateAdapter.onChoiceListener?.onChoice(buttonInfo)
                }
            }
        }
    }

    interface OnChoiceListener {
        fun onChoice(info: ButtonInfo)
    }

}
