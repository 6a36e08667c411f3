/*
 * Binds filter popup rows from FilterPopWindowInfo, shading the chosen entry gray and the rest
 * white. A click clears choice on every item, sets it on the tapped one and passes the entry
 * captured at bind time to the listener, so at most one item stays chosen.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.FilterPopWindowInfo

class MyWorkbenchFilterPopAdapter(var context: Context,
                                  var moreTextPopItemClickListener: OnRowItemClickListener):
    MyBaseAdapter<FilterPopWindowInfo>(R.layout.item_workbench_filter_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)

        holder.itemView.setBackgroundColor(Color.parseColor(if (info?.choice==true) "#F6F6F6" else "#ffffff"))

        val filterBtn = holder.itemView.findViewById<TextView>(R.id.item_filter_btn)
        filterBtn?.text = info?.name

        holder.itemView.setOnClickListener {
            list?.forEach { item ->
                item.choice = false
            }
            list?.get(position)?.choice = true
            moreTextPopItemClickListener.onItemClick(info)
        }

    }

    interface OnRowItemClickListener{
        fun onItemClick(info: FilterPopWindowInfo?)
    }
}
