/*
 * Single-choice list of DictionaryInfo names: the chosen entry is drawn orange (#FF8C00) and
 * marked selected, and the others are dark grey (#333333). A tap on the name clears choice on
 * every item, sets it on the tapped one, tells the listener the item and its position, then
 * redraws the whole list so the old highlight disappears.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.DictionaryInfo

class TaskTypeAdapter(mContext: Context, onChoiceListener: OnChoiceListener) : MyBaseAdapter<DictionaryInfo>(
    R.layout.item_template_layout
) {
    var mContext: Context
    var onChoiceListener: OnChoiceListener
    /**
     * Both colors are parsed once in init and reused for every bind.
     */
    var color_FF8C00 = 0
    var color_333333 = 0
    init {
        this.mContext = mContext
        this.onChoiceListener = onChoiceListener
        this.color_FF8C00 = Color.parseColor("#FF8C00")
        this.color_333333 = Color.parseColor("#333333")
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        this@TaskTypeAdapter.list?.let { list ->
            val info = list[position]
            info?.let {
                val item_name = holder.itemView?.findViewById<TextView>(R.id.item_name)
                item_name?.let {
                    it.text = info.name
                }
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.setTextColor( if (info.choice) color_FF8C00 else color_333333)
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.isSelected = info.choice
                holder.itemView?.findViewById<TextView>(R.id.item_name)?.setOnClickListener{
                    list.forEach {
                        it.choice = false
                    }
                    list[position].choice = true
                    this@TaskTypeAdapter.onChoiceListener?.onChoice(list[position], position)
                    // A full refresh is needed because the previously chosen row, at a position
                    // not tracked here, also changed.
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface OnChoiceListener {
        fun onChoice(info: DictionaryInfo, position: Int)
    }

}
