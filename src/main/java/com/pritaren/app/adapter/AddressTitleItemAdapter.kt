/*
 * Draws a row of DictInfo titles and marks the one at index with the bottom_choice view. An entry
 * named exactly "请选择" is styled apart from the rest. Taps go back by position through
 * OnClickCallBack, and setting index moves the mark.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo
import kotlinx.android.synthetic.main.item_address_title_layout.view.*

class AddressTitleItemAdapter(
    var mContext: Context, var onClickCallBack: OnClickCallBack
) : MyBaseAdapter<DictInfo>(R.layout.item_address_title_layout) {
    // Position of the marked title; setting it redraws every row so the old mark is cleared.
    var index: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        // The `!!` throws if the list was never set.
        val data = list!![position]
        holder.itemView.tv_address?.text = data.dictName
        holder.itemView.bottom_choice?.visibility =
            if (position == index) View.VISIBLE else View.GONE
       // An entry named exactly "请选择" gets normal weight and its own colour, and every other name
       // is shown in bold.
       if (data.dictName=="请选择"){
           holder.itemView.tv_address?.setTextColor(Color.parseColor("#999999"))
           holder.itemView.tv_address?.setTypeface(null, Typeface.NORMAL)
       }else{
           holder.itemView.tv_address?.setTextColor(Color.parseColor("#333333"))
           holder.itemView.tv_address?.setTypeface(null, Typeface.BOLD)
       }
        holder.itemView.setOnClickListener {
            onClickCallBack.onClick(position)
        }
    }


    interface OnClickCallBack {
        fun onClick(indo: Int)
    }
}
