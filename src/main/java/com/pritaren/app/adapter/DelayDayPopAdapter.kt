/*
 * Binds day options for a delay-day popup. The chosen row shows a grey background and bold text. A
 * tap moves the choice flag to the tapped item and reports it to the listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.DelayDayPopWindowInfo

class DelayDayPopAdapter(var context: Context, private var moreTextPopItemClickListener: OnRowItemClickListener) :
    MyBaseAdapter<DelayDayPopWindowInfo>(R.layout.item_delay_day_pop_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)

        // A null info or a false choice both give the white, non-bold style.
        holder.itemView.setBackgroundColor(
            Color.parseColor(
                if (info?.choice == true) {
                    "#F6F6F6"
                } else {
                    "#ffffff"
                }
            )
        )
        holder.itemView.findViewById<TextView>(R.id.item_text)?.apply {
            typeface = if (info?.choice == true) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            // A day of 7 shows as "7 天".
            text = "${info?.day} 天"
        }

        // Every item's choice is cleared before the tapped one is set, so at most one item in the
        // list data is chosen.
        holder.itemView.setOnClickListener {
            list?.forEach {
                it.choice = false
            }
            info?.choice = true

            notifyItemChanged(position)

            // The second argument counts from the end. With 5 items, tapping position 1 passes 4,
            // and the last row passes 1.
            moreTextPopItemClickListener.onItemClick(info, list!!.size - position)
        }

    }

    interface OnRowItemClickListener {
        fun onItemClick(info: DelayDayPopWindowInfo?, last: Int)
    }
}
