/*
 * Shows HomeCenterInfo items from the list passed to the constructor. Each item's pic is loaded
 * into small_big_img, and rows get alternating background colors.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.utils.GlideUtils

class HomeCenterAdapter(
    var context: Context,
    list: MutableList<HomeCenterInfo>

) : MyBaseAdapter<HomeCenterInfo>(R.layout.item_home_center_layout) {
    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val info = list?.get(position) ?: return
        GlideUtils.load(holder.itemView.findViewById<ImageView>(R.id.small_big_img),info.pic)
        // Even positions (0, 2, …) use color_f1551b and odd positions use light_blue_900. The
        // color follows the row index, not the item.
        holder.itemView.setBackgroundColor(if (position % 2 == 0) context.resources.getColor(R.color.color_f1551b) else context.resources.getColor(R.color.light_blue_900))
    }

    interface OnItemClickListener {
        fun onItemClickListener(packages: String?)
    }

    /**
     * Stores the constructor list in the base adapter's list field, which handleBindData reads
     * from.
     */
    init {
        this.list=list
    }
}
