/*
 * Shows a department tree one level at a time in a single list, each row displaying its codeName.
 * Tapping a row looks at its children: if they are of type "01" the adapter replaces its own list
 * with them and calls onItemClick, and if they are "02" the row becomes the only selected one and
 * onItemClickChild is called. A row whose children are null or empty does nothing when tapped.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.ChoicePersonInfo

class DepartmentAdapter(var context: Context, var onItemClickListener: OnItemClickListener?): MyBaseAdapter<ChoicePersonInfo>(R.layout.item_department_layout) {
    interface OnItemClickListener {
        fun onItemClick(info: ChoicePersonInfo)
        fun onItemClickChild(info: ChoicePersonInfo)
    }

    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val data = getList()!![position]
        holder.itemView?.findViewById<TextView>(R.id.item_tv)?.text = data.codeName
        // A true choice gives orange text with the dept_sel_icon drawable on the right, and false
        // gives grey text with a transparent drawable.
        data.choice?.let {
            holder.itemView?.findViewById<TextView>(R.id.item_tv)?.setTextColor(Color.parseColor(if(it) "#FF8C00" else "#333333"))
            holder.itemView?.findViewById<TextView>(R.id.item_tv)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null, context.getDrawable(
                    if (it) R.mipmap.dept_sel_icon else R.drawable.item_shape_transparent
                ), null)

        }
        holder.itemView.setOnClickListener {
            // "01": children are sub-departments to drill into; "02": children are selectable leaves
            if(data.children!=null&&data.children!!.isNotEmpty()){
                // Only the first child's codeType is checked, so the whole child list is treated
                // as whichever type comes first.
                val firstData = data.children!![0]
                if(firstData.codeType=="01"){
                    // setList swaps the adapter's data for the children, so the same list redraws
                    // as the lower level before the listener hears which parent was opened.
                    setList(data.children)
                    onItemClickListener?.onItemClick(data)
                }else if(firstData.codeType=="02"){
                    onItemClickListener?.onItemClickChild(data)
                    // Clearing every row's choice before setting this one keeps at most one row
                    // selected, and notifyDataSetChanged then rebinds all rows with the new
                    // colours.
                    getList()?.forEach {
                        it.choice = false
                    }
                    data.choice = true
                    notifyDataSetChanged()
                }
            }

        }
    }
}
