/*
 * Shows a list of DictInfo entries as selectable rows and highlights the row that matches selInfo.
 * Taps are reported by position through OnItemClickListener, and assigning selInfo redraws every
 * row so the highlight follows it.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo
import kotlinx.android.synthetic.main.item_address_layout.view.*

/**
 * 传入mutableListOf<DictInfo>() 数据
 */
class AddressItemAdapter(
    var mContext: Context, var onItemClickListener: OnItemClickListener
) : MyBaseAdapter<DictInfo>(R.layout.item_address_layout) {
    // Assigning a new selection redraws all rows, because any row may gain or lose the highlight.
    var selInfo: DictInfo = DictInfo()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        holder.apply {
            val data = list?.get(position)
            data?.apply {
                holder.itemView.tv_address.text = dictName
                // A row counts as selected when either its dictCode or its dictName equals the
                // selection's, so two rows that share only a name are both highlighted.
                if (selInfo.dictCode==data.dictCode||selInfo.dictName==data.dictName){
                    holder.itemView.tv_address.setTextColor(Color.parseColor("#FFA800"))
                    holder.itemView.img_sel.visibility = View.VISIBLE
                }else{
                    holder.itemView.tv_address.setTextColor(Color.parseColor("#333333"))
                    holder.itemView.img_sel.visibility = View.GONE
                }
                // Only the adapter position is passed, so the receiver must look the entry up in
                // the same list.
                holder.itemView.setOnClickListener { onItemClickListener.onItemClick(position) }
            }
        }
    }

    interface OnItemClickListener{
        fun onItemClick(checkedNum:Int)
    }
}
