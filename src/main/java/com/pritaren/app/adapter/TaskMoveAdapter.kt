/*
 * Offers a single-choice list of tags. Each row shows a name and, when chosen, a selected state
 * plus a check icon. Tapping any row clears choice on every item, marks the tapped one and rebinds
 * the whole list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.TagInfo

class TaskMoveAdapter(var context: Context) :
    MyBaseAdapter<TagInfo>(R.layout.item_move_task_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        holder.itemView
            ?.findViewById<TextView>(R.id.item_tv)?.let {tab->
            tab.text = info.name
        }
        // When choice is null, neither the selected state nor the icon is set during this bind.
        info.choice?.let {selected->
            holder.itemView
                ?.findViewById<TextView>(R.id.item_tv)?.let {tab->
                tab.isSelected = selected
            }
            holder.itemView
                ?.findViewById<ImageView>(R.id.item_choice_icon)?.let {iv->
                iv.visibility =  if (selected) View.VISIBLE else View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            list!!.forEach {
                it.choice = false
            }
            info.choice = true
            notifyDataSetChanged()
        }
    }
}
