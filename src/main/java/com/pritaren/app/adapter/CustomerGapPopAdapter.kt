/*
 * Binds title and value pairs for a pop-up list. When isGapTip is true, the title and content
 * shrink to 13 and 12 sp from 15 and 13 sp.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomMadeGapTypeTipContentInfo
import com.pritaren.app.views.MediumBoldTextView

class CustomerGapPopAdapter(
    context: Context,
    isGapTip: Boolean? = false
) :
    MyBaseAdapter<CustomMadeGapTypeTipContentInfo>(R.layout.item_pop_gap_common_layout) {

    var context: Context = context
    /**
     * Starts false and is overwritten in init with the constructor argument, so a null argument
     * leaves it null.
     */
    var isGapTip: Boolean? = false
    init {
        this.isGapTip = isGapTip
    }
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        // 用holder设置每个item的值
        holder.itemView?.findViewById<MediumBoldTextView?>(R.id.item_title)?.text = info.title
        holder.itemView?.findViewById<TextView?>(R.id.item_content)?.text = info.value
        // Only isGapTip == true picks the smaller sizes; null and false both give a 15 sp title
        // and 13 sp content.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_title).textSize = if (isGapTip==true) 13.0f else 15.0f
        holder.itemView.findViewById<TextView>(R.id.item_content).textSize = if (isGapTip==true)12.0f else 13.0f
    }
}
