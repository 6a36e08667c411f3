/*
 * Shows notification task categories as expandable rows, each with a title carrying open and total
 * counts, a toggle button and a two-column grid of the category's menus. The expanded state lives
 * on each item's openTag, which either the toggle or the title bar flips. notifyItemChanged then
 * rebinds the row, showing or hiding the grid and updating the button.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.NotifactionTaskTypeInfo

class NotificationItemAdapter(var mContext: Context) :
    MyBaseAdapter<NotifactionTaskTypeInfo>(R.layout.item_notifacation_type_child_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val itemInfo = getList()?.get(position)
        // The title reads like Tasks(3/10), with a null count shown as 0.
        if (itemInfo != null) {
            // 标题标签
            holder.itemView.findViewById<TextView>(R.id.item_title_name).also { view ->
                view?.text =
                    "${itemInfo.tagName}(${itemInfo.open ?: 0}/${itemInfo.total ?: 0})"
            }

            // 项目列表
            holder.itemView.findViewById<RecyclerView>(R.id.subRecyclerView)?.also { scrollView ->
                scrollView.visibility =
                    if (itemInfo.openTag != null && itemInfo.openTag!!) View.VISIBLE else View.GONE
                // A new grid manager and child adapter are made on every bind, so each rebind
                // after a toggle refills the grid from itemInfo.menus.
                scrollView.layoutManager = GridLayoutManager(mContext, 2)
                val adapter: MyBaseAdapter<Config> = NotificationTypeChildAdapter(mContext)
                scrollView.adapter = adapter
                adapter.setList(itemInfo.menus)
            }

            // 打开/收起标签按钮
            holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn).also { imgView ->
                if (itemInfo.openTag != null) {
                    imgView?.isSelected = itemInfo.openTag!!
                } else {
                    // When openTag is null, the button shows the closed look.
                    imgView?.isSelected = false
                }
                imgView?.setOnClickListener {
                    // Null counts as closed, so the first tap on a null openTag opens the row;
                    // after that, true closes it and false opens it.
                    itemInfo.openTag = !(itemInfo.openTag ?: false)
                    // Rebinds only this row, so the grid visibility and the button's selected
                    // state follow the new openTag.
                    notifyItemChanged(position)
                }
            }

            holder.itemView.findViewById<RelativeLayout>(R.id.item_title_name_layout)
                .also { layout ->
                    layout?.setOnClickListener {
                        // Tapping the title bar toggles the same openTag as the button, so both
                        // controls stay in step.
                        itemInfo.openTag = !(itemInfo.openTag ?: false)
                        notifyItemChanged(position)
                    }
                }
        }
    }

}
