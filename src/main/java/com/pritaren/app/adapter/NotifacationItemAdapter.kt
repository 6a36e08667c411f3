/*
 * Binds one NotifactionTaskTypeInfo per row: a title, a count of its menus, an open/close icon and
 * a nested two-column grid of NotifacationTypeChildAdapter items built from menus. The openTag
 * flag on the bean drives both the grid visibility and the icon. Tapping the icon flips that flag
 * on the bean itself and calls notifyItemChanged, so the next bind redraws the row from the new
 * value.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.views.MediumBoldTextView

class NotifacationItemAdapter constructor(var mContext: Context) : MyBaseAdapter<NotifactionTaskTypeInfo>(R.layout.item_notifacation_type_child_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.let {
            it[position]?.let { info ->
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_title_name)?.let {view->
                    view.text = info.tagName.toString()
                }
                holder.itemView?.findViewById<RecyclerView>(R.id.subRecyclerView)?.let {
                    // Null openTag counts as closed, so the grid shows only after a first toggle.
                    it.visibility = if(info.openTag==true) View.VISIBLE else View.GONE
                    // A new layout manager and child adapter are built on every bind, so the grid
                    // carries nothing over from the row a recycled holder showed before.
                    val layoutManager = GridLayoutManager(mContext, 2)
                    it.layoutManager = layoutManager
                    val adapter = NotifacationTypeChildAdapter(mContext)
                    it.adapter = adapter
                    adapter.list = info.menus
                }
                holder.itemView.findViewById<TextView>(R.id.item_num)?.let {
                    // A null menus list counts as zero.
                    it.text = "（已添加${info.menus?.size ?: 0 }个）"
                }
                holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn)?.let {
                   it.setImageResource(if (info.openTag == true) R.mipmap.workbench_notice_open else R.mipmap.workbench_notice_close)
                }
                holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn)?.setOnClickListener {
                    // A null flag becomes true, so the first tap opens the row.
                    if (info.openTag != null) {
                        info.openTag = !(info.openTag!!)
                    }else{
                        info.openTag =true
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }
}
