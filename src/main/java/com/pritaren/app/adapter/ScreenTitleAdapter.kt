/*
 * Shows each ScreenTitleInfo as a title chip whose text comes from tagName and whose text colour
 * and background follow isSelect. Each tap passes the item's tagName to an optional listener. The
 * listener does not change selection itself, so the caller must update isSelect and refresh the
 * adapter.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.ScreenTitleInfo

class ScreenTitleAdapter(var context: Context, var onItemClickListener: OnItemClickListener? = null) : MyBaseAdapter<ScreenTitleInfo>(R.layout.item_screen_title_layout) {

    interface OnItemClickListener {
        fun onItemClickListener(name: String?)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        // If the item at this position is null, binding is skipped and the row keeps whatever its
        // recycled view last showed.
        val info = list?.get(position)
        if(info != null){
            val tvTitle = holder.itemView.findViewById<TextView>(R.id.item_title)
            tvTitle?.let {
                it.text = info.tagName
                // Selected chips get white text on the SelectBg drawable, and unselected chips get
                // dark grey text on DefaultBg.
                it.setTextColor(Color.parseColor(if (info.isSelect) Colorfff else Color333))
                it.setBackgroundResource(if (info.isSelect) SelectBg else DefaultBg)
            }

            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClickListener(info.tagName)
            }
        }
    }
}

/**
 * Shared constants for selected and unselected chip styling; the colour strings must stay in a
 * format that Color.parseColor accepts.
 */
const val SelectBg = R.drawable.shape_all_ffa800_6_bg
const val DefaultBg = R.drawable.shape_all_f3f3f3_6_bg

const val Colorfff = "#FFFFFF"
const val Color333 = "#333333"
