/*
 * Shows a list of date strings, each with a delete button. The button removes that entry from the
 * adapter's own list in place and then notifies the optional listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import kotlinx.android.synthetic.main.item_remind_date_layout.view.*

class RemindDateAdapter(var mContext: Context, var onDeleteListener: OnDeleteListener?) :
    MyBaseAdapter<String>(R.layout.item_remind_date_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        with(holder.itemView){
            item_date_time?.text = info
            item_date_time_del?.setOnClickListener {
                // 使用点击时条目的当前位置
                val index = holder.adapterPosition
                // NO_POSITION means the holder is no longer bound to a row, and skipping here
                // avoids calling removeAt(-1).
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                list?.removeAt(index)
                notifyItemRemoved(index)
                // The listener runs after the list has already shrunk, so it sees the new
                // contents.
                onDeleteListener?.onDelete()
            }

        }
    }

    interface OnDeleteListener{
        fun onDelete()
    }

}
