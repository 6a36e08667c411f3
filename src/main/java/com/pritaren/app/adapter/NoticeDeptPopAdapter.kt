/*
 * Binds department-sort popup rows from NoticeSortInfo, shading the chosen entry gray and the rest
 * white. A click clears the choice flag on every item, sets it on the tapped one and hands the
 * bound entry to the listener, keeping at most one choice in the list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.NoticeSortInfo

class NoticeDeptPopAdapter(var context: Context,
                           var moreTextPopItemClickListener: OnRowItemClickListener):
    MyBaseAdapter<NoticeSortInfo>(R.layout.item_workbench_filter_layout) {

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
        fun onItemClick(info: NoticeSortInfo?)
    }
}
