/*
 * Shows a list of Config entries as rows, putting each entry's menuName text into the row's
 * item_name view.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.Config

class NotificationTypeChildAdapter(var mContext: Context) : MyBaseAdapter<Config>(
    R.layout.item_notifacation_type_item_layout){

    override fun handleBindData(holder: MyHolder, position: Int) {
        val itemData = list?.get(position)
        // A null list or null item leaves the row's views unchanged.
        itemData?.let {
            holder.itemView.findViewById<TextView>(R.id.item_name)?.text = it.menuName.toString()
        }
    }

}
