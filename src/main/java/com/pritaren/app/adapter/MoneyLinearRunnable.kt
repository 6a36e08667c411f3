package com.pritaren.app.adapter

import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.ToDoItemInfo

class MoneyLinearRunnable(
    val nianJiaoStr: String,
    val leiJiStr: String,
    val adapter: ToDoListAdapter,
    val holder: MyBaseAdapter.MyHolder,
    val position: Int
) : Runnable {
    override fun run() {
        val nianJiaoWidth = holder.itemView?.findViewById<TextView>(R.id.item_payable_money)?.paint?.measureText(nianJiaoStr)?.toInt()
        val leiJiWidth = holder.itemView?.findViewById<TextView>(R.id.item_all_money)?.paint?.measureText(leiJiStr)?.toInt()
        holder.itemView?.findViewById<TextView>(R.id.item_all_money)?.measure(0, 0)
        var rowWidth = holder.itemView?.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.Linear_money)?.measuredWidth
        // Reset to horizontal first so a recycled row that went vertical is judged again.
        holder.itemView?.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.Linear_money)?.orientation = androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL
        if (nianJiaoWidth != null && leiJiWidth != null && rowWidth != null) {
            // Stack vertically when either amount needs over half the row, e.g. row 600 and
            // text 320 > 300; unknown widths keep it horizontal.
            if (nianJiaoWidth > rowWidth / 2 || leiJiWidth > rowWidth / 2) {
                holder.itemView?.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.Linear_money)?.orientation = androidx.appcompat.widget.LinearLayoutCompat.VERTICAL
            }
        }

    }
}
