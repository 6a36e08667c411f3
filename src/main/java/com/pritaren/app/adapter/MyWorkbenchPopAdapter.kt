/*
 * Lists PopWindowInfo entries as text rows, each with a left-hand icon, a shared text color and a
 * divider between rows. The color is held as a string and parsed at bind time, so setTextColor
 * affects rows bound after the call. Taps go to the listener given through
 * setOnMoreTextPopItemClickListener.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.PopWindowInfo

class MyWorkbenchPopAdapter(var context: Context): MyBaseAdapter<PopWindowInfo>(R.layout.item_more_text_layout) {

    var moreTextPopItemClickListener: OnRowItemClickListener? = null
    /**
     * Parsed by Color.parseColor, so it must be a form such as #RRGGBB or #AARRGGBB.
     */
    var color = "#FF555555"

    @SuppressLint("NewApi")
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()?.get(position)
        holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.text = info?.name
        // The icon is a drawable resource id, drawn left of the text at its intrinsic size.
        holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(
            info?.icon!!
        ), null, null, null)
        holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.setTextColor(Color.parseColor(color))

        // Only the last row hides its divider, so with 4 rows just position 3 has none.
        holder.itemView.findViewById<View>(R.id.item_more_text_line)?.visibility =
            if (position == getList()!!.size - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

        holder.itemView.setOnClickListener {
            moreTextPopItemClickListener?.onItemClick(info)
        }
    }

    fun setTextColor(color: String) {
        this.color = color
    }

    fun setOnMoreTextPopItemClickListener(moreTextPopItemClickListener: OnRowItemClickListener) {
        this.moreTextPopItemClickListener = moreTextPopItemClickListener
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: PopWindowInfo?)
    }
}
