/*
 * Binds each string of a sort-option list into a row and highlights the row whose position equals
 * defIndex. An extra button appears on only one position, chosen by popType. Callers set both
 * values through setShowSettings before binding. Tapping a row reports its position to the
 * registered listener, and tapping the button reports -1.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.dialog.CustomSortPopWindow

/**
 * 客户排序弹窗列表Adapter
 */
class CustomerSortPopListItemAdapter(var mContext: Context) : MyBaseAdapter<String>(R.layout.item_customer_sort_pop_layouy) {

    /**
     * Text colour for unselected rows, parsed with Color.parseColor on each bind, so it must be a
     * valid colour string.
     */
    var color: String = "#888888"
    var title: String = ""

    var defIndex = 0

    var popType: CustomSortPopWindow.TYPE? = null

    override fun handleBindData(holder: MyHolder, position: Int) {
        title = list?.get(position).toString()
        holder.itemView?.findViewById<TextView>(R.id.tv_sort_item)?.text = title
        // Because && binds tighter than ||, the button shows at position 2 for TYPE_PERSON or
        // position 1 for TYPE_FAMILY. With popType null it stays hidden.
        if (position == 2 && popType == CustomSortPopWindow.TYPE.TYPE_PERSON || position == 1 && popType == CustomSortPopWindow.TYPE.TYPE_FAMILY) {
            holder.itemView?.findViewById<TextView>(R.id.btn_sort_item)?.visibility = View.VISIBLE
        } else {
            holder.itemView?.findViewById<TextView>(R.id.btn_sort_item)?.visibility = View.GONE
        }
        // Both branches set the icon, background and text colour, so a row's look depends only on
        // whether its position matches defIndex.
        if (defIndex == position) {
            holder.itemView?.findViewById<ImageView>(R.id.imgv_sort_item)?.setImageResource(R.mipmap.custom_pop_sort_sel)
            holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_sort_item)?.setBackgroundResource(R.drawable.shape_all_f6f7f8_8_bg)
            holder.itemView?.findViewById<TextView>(R.id.tv_sort_item)?.setTextColor(Color.parseColor("#333333"))
        } else {
            holder.itemView?.findViewById<ImageView>(R.id.imgv_sort_item)?.setImageResource(R.mipmap.custom_pop_sort_un)
            holder.itemView?.findViewById<ConstraintLayout>(R.id.layout_sort_item)?.setBackgroundResource(R.drawable.shape_my_all_corner_bg)
            holder.itemView?.findViewById<TextView>(R.id.tv_sort_item)?.setTextColor(Color.parseColor(color))
        }
        holder.itemView?.setOnClickListener {
            moreTextPopItemClickListener?.onItemClick(position)
        }
        // Row positions are zero or greater, so -1 marks a button tap.
        holder.itemView?.findViewById<TextView>(R.id.btn_sort_item)?.setOnClickListener {
            moreTextPopItemClickListener?.onItemClick(-1)
        }
    }

    fun setTextColor(color: String) {
        this.color = color
    }

    /**
     * Only stores the values. Rows already bound keep their look until they are bound again.
     */
    fun setShowSettings(index: Int,type: CustomSortPopWindow.TYPE) {
        defIndex = index
        popType = type
    }

    /**
     * Item点击事件
     */
    var moreTextPopItemClickListener: OnRowItemClickListener? = null

    interface OnRowItemClickListener {
        fun onItemClick(id: Int)
    }

    fun setOnMoreTextPopItemClickListener(moreTextPopItemClickListener: OnRowItemClickListener) {
        this.moreTextPopItemClickListener = moreTextPopItemClickListener
    }
}
