/*
 * Binds each PopInfo as a single text row showing its title, using the item_home_ad_text_layout
 * row layout supplied to MyBaseAdapter.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.PopInfo

class HomeAdPopAdapter(
    var context: Context
) : MyBaseAdapter<PopInfo>(R.layout.item_home_ad_text_layout) {

    interface OnRowItemClickListener{
        fun onItemClick(info:PopInfo?)
    }
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = this.getList()?.get(position)
        info ?: return

        holder.itemView.findViewById<TextView>(R.id.item_text)?.let { itemView ->
            itemView.text = info.title
        }
    }

}
