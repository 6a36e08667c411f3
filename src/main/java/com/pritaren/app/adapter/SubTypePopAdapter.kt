/*
 * Binds the rows of a tag list in a popup. Each row shows the tag's name in a shared text color
 * and a count badge capped at "99+", and passes taps to an optional listener. setTextColor only
 * stores the color string, so the new color applies to rows bound after the call.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.TagInfo

class SubTypePopAdapter(context: Context) :
    MyBaseAdapter<TagInfo>(R.layout.item_subtype_layout) {
    var context = context
    // 文字颜色
    var color = "#FF555555"
    override fun handleBindData(holder: MyHolder, position: Int) {
        val textBean = getList()?.get(position)
        // A missing item or a blank name clears the text, so a recycled view does not keep a
        // previous tag's name.
        if (textBean?.name.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.apply {
                text = ""
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.apply {
                text = textBean?.name
            }
        }
        // The stored string goes through Color.parseColor on every bind, so it must be a form that
        // method accepts, such as "#RRGGBB" or "#AARRGGBB".
        holder.itemView.findViewById<TextView>(R.id.item_more_text_btn)?.setTextColor(Color.parseColor(color))

        // The badge appears only for a non-empty count other than "0". Values are parsed as Int,
        // so "150" shows "99+" and "042" shows "42".
        if (!textBean?.number.isNullOrEmpty() && textBean?.number != "0") {
            holder.itemView.findViewById<TextView>(R.id.item_number)?.apply {
                visibility = View.VISIBLE
            }
            if (textBean?.number!!.toInt() > 99) {
                holder.itemView.findViewById<TextView>(R.id.item_number)?.apply {
                    this.text = "99+"
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_number)?.apply {
                    this.text = textBean?.number!!.toInt().toString()
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_number)?.apply {
                visibility = View.GONE
            }
        }

        // The listener is read when the click happens, so a listener set after binding still
        // receives taps, and it may receive a null item.
        holder.itemView.setOnClickListener {
            moreTextPopItemClickListener?.onItemClick(textBean)
        }
    }

    /**
     * 文字颜色
     */
    fun setTextColor(color: String) {
        this.color = color
    }

    var moreTextPopItemClickListener: OnRowItemClickListener? = null
    fun setOnMoreTextPopItemClickListener(moreTextPopItemClickListener: OnRowItemClickListener) {
        this.moreTextPopItemClickListener = moreTextPopItemClickListener
    }

    interface OnRowItemClickListener {
        fun onItemClick(info: TagInfo?)
    }
}
