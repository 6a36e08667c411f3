/*
 * Binds each TagInfo to a row that shows its name and passes taps to an optional listener; a null
 * element gets neither text nor a click handler.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.TagInfo

class EditTypeAdapter(
    var context: Context,
    var onItemClickListener: OnItemClickListener?
) : MyBaseAdapter<TagInfo>(R.layout.item_edit_type_layout) {
    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        list?.let {
            it[position]?.let { tagInfo ->
                holder.itemView.findViewById<TextView>(R.id.item_name)?.let { nameView ->
                    nameView.text = tagInfo.name
                }
                // The handler is set again on every bind, so a recycled row reports the tagInfo it
                // now shows, or nothing when the listener is null.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClickListener(tagInfo)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(tagInfo: TagInfo?)
    }
}
