/*
 * Renders pop-menu rows, each with a name, a left icon and a text colour shared by all rows. A
 * click on a row passes its item to the listener set through setOnMoreTextPopItemClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo

class CustomerMorePopAdapter(
    mContext: Context
) : MyBaseAdapter<CustomerPopWindowInfo>(R.layout.item_cus_more_text_layout) {
    var moreTextPopItemClickListener: OnRowItemClickListener? =null
    var mContext: Context
    /**
     * Parsed with Color.parseColor at each bind, so it must be a colour string that method
     * accepts. A change through setTextColor reaches only rows bound after the change.
     */
    var color = "#FF555555"

    init {
        this.mContext = mContext
    }

    /*** 设置颜色
     * @param color 颜色字符串
     */
    fun setTextColor(color: String) {
        this.color = color
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val item = getList()?.get(position)
        holder.itemView?.findViewById<TextView>(R.id.item_more_text_btn)?.text = item?.name
        // The icon resource is set as the left compound drawable at its intrinsic size, with top,
        // right and bottom cleared.
        holder.itemView?.findViewById<TextView>(R.id.item_more_text_btn)?.setCompoundDrawablesWithIntrinsicBounds(
            mContext?.getDrawable(item?.icon!!),
            null,
            null,
            null
        )
        holder.itemView?.findViewById<TextView>(R.id.item_more_text_btn)?.setTextColor(Color.parseColor(color))
        // With no listener set, a click does nothing.
        holder.itemView.setOnClickListener {
           if (moreTextPopItemClickListener != null)
            moreTextPopItemClickListener?.onItemClick(item)
        }
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: CustomerPopWindowInfo?)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnMoreTextPopItemClickListener(moreTextPopItemClickListener: OnRowItemClickListener) {
        this.moreTextPopItemClickListener = moreTextPopItemClickListener
    }


}
