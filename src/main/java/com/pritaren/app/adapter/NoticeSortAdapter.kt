/*
 * Shows NoticeSortInfo names in a reorderable list. A long press hands the row to the
 * ItemTouchHelper for dragging, and the move callback reorders the backing list to match.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import com.pritaren.app.R
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.views.helper.OnItemMoveListener

class NoticeSortAdapter(var mContext: Context,
                        var helper: ItemTouchHelper? = null
): MyBaseAdapter<NoticeSortInfo>(R.layout.item_notice_type_layout), OnItemMoveListener {

    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.let {
            val dataObj = it[position]?:return

            holder.itemView.findViewById<TextView>(R.id.item_sort_title)?.text = dataObj.name.toString()

            // Returning true consumes the long press; with no helper set, the press starts no
            // drag.
            holder.itemView.setOnLongClickListener {
                helper?.startDrag(holder)
                true
            }

        }
    }

    // 数据交换
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Removing then inserting shifts the items in between, so moving 0 to 2 in [A, B, C] gives
        // [B, C, A].
        list?.let {
            val data = it.get(fromPosition)
            it.removeAt(fromPosition)
            it.add(toPosition, data)
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
