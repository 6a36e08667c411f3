/*
 * Binds each DictionaryInfo to a reminder row that can be switched on or off. A value of "3" is
 * forced chosen and its text disabled, while other rows flip their choice flag on tap and redraw.
 * The chosen state lives on the bean itself, so it survives recycling and is visible to whoever
 * holds the list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import com.pritaren.app.R
import com.pritaren.app.bean.DictionaryInfo
import kotlinx.android.synthetic.main.item_remind_layout.view.*

class RemindAdapter(var mContext: Context) :
    MyBaseAdapter<DictionaryInfo>(R.layout.item_remind_layout) {
    var color_FF8C00 = Color.parseColor("#FF8C00")
    var color_ff333333 = Color.parseColor("#333333")

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        with(holder.itemView){
            // This runs on every bind, so a row with value "3" is set back to chosen each time it
            // is redrawn.
            if (info.value == "3"){
                info.choice = true
            }
            tixingfangshi_text?.text = info.name
            tixingfangshi_text?.setTextColor(if (info.choice) color_FF8C00 else color_ff333333)
            tixingfangshi_text?.isSelected = info.choice
            tixingfangshi_text?.isEnabled = info.value != "3"
            setOnClickListener {
                // Only this row is rebound, which recomputes its colour and selected state from
                // the flipped flag.
                info.choice = !info.choice
				notifyItemChanged(position)
                
            }
        }
    }

}
