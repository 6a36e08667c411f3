/*
 * Shows each LimitOrderInfo's title in item_title. A row tap sends that item to the optional
 * onItemClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.LimitOrderInfo

class LimitOrderAdapter(
    var context: Context,
    var onItemClickListener: OnItemClickListener?
) : MyBaseAdapter<LimitOrderInfo>(R.layout.item_limit_order_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        // Assumes the list is set and holds this position. A null list throws here.
        val limitOrderInfo = list!![position]
        holder.itemView.apply {
            val textView = findViewById<TextView>(R.id.item_title)
            textView?.text=limitOrderInfo.title
            // The click lambda captures this row's item, so a tap reports the item most recently
            // bound to the view.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClickListener(limitOrderInfo)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(limitInfo: LimitOrderInfo?)
    }
}
