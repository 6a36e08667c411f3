/*
 * Renders each TagMenuInfo as a collapsible group with a title, a count of its menus with checked
 * equal to 1 against their total, and a nested two-column grid of those menus. The grid and the
 * arrow icon follow item.choice. Tapping the row flips choice and rebinds that row. Checks made
 * inside the nested CreateSubTypeItemAdapter go to the outer onCheckCallBack first, and then the
 * row is rebound so the count text catches up.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.TagMenuInfo

class CreateTypeAdapter(
    var mContext: Context,
    var onCheckCallBack: OnCheckCallBack
) : MyBaseAdapter<TagMenuInfo>(R.layout.item_create_type_layout) {

    interface OnCheckCallBack {
        fun onCheck(check: Int)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val item = list?.get(position)
        if (item != null) {
            holder.itemView.findViewById<TextView>(R.id.item_title_name)?.apply {
                text = item.name.toString()
            }
            // Only menus with checked == 1 are counted, and this local list shadows the adapter's
            // list. For example, 5 menus with two at 1 give a count of 2 and a total of 5.
            val list = item.menus?.filter { it.checked == 1 }
            holder.itemView.findViewById<TextView>(R.id.item_num)?.apply {
                val str = if (list.isNullOrEmpty()) {
                    "可多选"
                } else {
                    "已选${list.size}个"
                }
                // The total falls back to 0 when menus is null.
                text = "（$str，共${item.menus?.size ?: 0}个）"
            }
            holder.itemView.findViewById<RecyclerView>(R.id.itemRecyclerView)?.apply {
                // A null choice is treated the same as false, so the grid is hidden.
                visibility = if (item.choice == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // A new layout manager and a new inner adapter are built on every bind. Every
                // toggle or check therefore rebuilds the nested grid from item.menus.
                layoutManager = GridLayoutManager(mContext, 2)
                val adapter =
                    CreateSubTypeItemAdapter(mContext, object : CreateSubTypeItemAdapter.OnCheckCallBack {
                        override fun onCheck(check: Int) {
                            onCheckCallBack.onCheck(check)
                            // This uses the position captured at bind time, so the outer row is
                            // rebound after the callback has run.
                            notifyItemChanged(position)
                        }
                    })
                this.adapter = adapter
                adapter.setList(item.menus)
            }
            holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn)?.apply {
                val icon = if (item.choice == true) {
                    R.mipmap.workbench_notice_open
                } else {
                    R.mipmap.workbench_notice_close
                }
                this.setImageResource(icon)
            }
            holder.itemView.setOnClickListener {
                if (item.menus.isNullOrEmpty()) {
                    Toast.makeText(mContext, "暂无可转移的功能", Toast.LENGTH_SHORT).show()
                } else {
                    // When choice is null the tap does nothing, because only an existing Boolean
                    // is flipped.
                    item.choice?.let {
                        item.choice = !it
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
