/*
 * Binds a grid of MenuInfo entries that toggle a checked state when tapped. Each tap reports a
 * delta of +1 or -1 to onCheckCallBack, flips checked between 1 and 0, and then rebinds that
 * position. Even positions get a right margin to space each pair of cells.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.pritaren.app.R
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.utils.DensityUtils

class CreateSubTypeItemAdapter(
    var mContext: Context, var onCheckCallBack: OnCheckCallBack
) : MyBaseAdapter<MenuInfo>(R.layout.item_create_sub_type_child_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val mMenu = list!![position]
        holder.itemView.findViewById<TextView>(R.id.item_tv)?.text = mMenu.name
        holder.itemView.findViewById<ImageView>(R.id.item_choice_icon)?.visibility =
            if (mMenu.checked == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.itemView.findViewById<TextView>(R.id.item_tv)?.isSelected = mMenu.checked == 1
        holder.itemView.setOnClickListener {
            // The delta is taken from the state before the flip. A checked entry (1) reports -1.
            // Any other value reports 1 and becomes 1.
            onCheckCallBack.onCheck(if (mMenu.checked == 1) -1 else 1)
            mMenu.checked = if (mMenu.checked == 1) 0 else 1
            notifyItemChanged(position)
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_container)?.let {
            // The cast requires the item's parent to use GridLayoutManager. Even positions such as
            // 0 and 2 get an 8dp right margin, and odd positions get none.
            val layoutParams = it.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.rightMargin =
                if (position % 2 == 0) DensityUtils.dip2px(mContext, 8f) else 0
            it.layoutParams = layoutParams
        }
    }

    /**
     * Receives the +1 or -1 change from each tap.
     */
    interface OnCheckCallBack {
        fun onCheck(check: Int)
    }
}
