/*
 * Fills each list row, inflated from item_notifacation_type_item_layout by MyBaseAdapter, by
 * writing its Config's menuName into the item_name TextView.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.Config

class NotifacationTypeChildAdapter(var mContext: Context) :
    MyBaseAdapter<Config>(R.layout.item_notifacation_type_item_layout) {

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        // Binds nothing when the list is null or holds no item at this position.
        list?.get(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.item_name)?.text = "${it.menuName}"
        }
    }

}
