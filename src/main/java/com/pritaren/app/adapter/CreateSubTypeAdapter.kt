/*
 * Shows each menu entry as a row with its name. The check icon and the text's selected state
 * follow checked == 1, and tapping a row toggles that flag in place.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.MenuInfo

/**
 *    desc   : 新创建子业务适配器
 */

class CreateSubTypeAdapter(
    var context: Context
) : MyBaseAdapter<MenuInfo>(R.layout.item_create_sub_type_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        holder.itemView.findViewById<TextView>(R.id.item_tv)?.text = info.name
        holder.itemView.findViewById<ImageView>(R.id.item_choice_icon)?.visibility = if (info.checked == 1) View.VISIBLE else View.GONE

        holder.itemView.findViewById<TextView>(R.id.item_tv)?.isSelected = info.checked == 1

        holder.itemView.setOnClickListener {
            // 0 becomes 1 and any other value becomes 0. notifyItemChanged then rebinds only this
            // row, which refreshes its icon and selected state.
            info.checked = if (info.checked == 0) 1 else 0
            notifyItemChanged(position)
        }
    }
}
