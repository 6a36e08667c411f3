/*
 * Lists StatusInfo entries whose choice flag both marks the name as selected and makes it bold.
 * Tapping a row inverts that flag in place, so several entries can be chosen at once, and the
 * caller reads the choices back from the items.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.StatusInfo

class TaskStatusAdapter(context: Context): MyBaseAdapter<StatusInfo>(R.layout.item_task_status_layout) {
    var context: Context
    init {
        this.context = context
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val it = this@TaskStatusAdapter.list!!
        val statusInfo = it[position]
        val name = holder.itemView.findViewById<TextView>(R.id.name)
        name?.let {
            it.text = statusInfo.name
        }
        holder.itemView.findViewById<TextView>(R.id.name)?.isSelected = statusInfo.choice
        holder.itemView.findViewById<TextView>(R.id.name)?.typeface = if (statusInfo.choice) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }

        holder.itemView.setOnClickListener{
            statusInfo.choice = !statusInfo.choice
            // Only this row is redrawn, because no other item's flag changes.
            notifyItemChanged(position)
        }

    }

}
