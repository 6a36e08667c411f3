/*
 * Binds each NotifactionTaskTypeInfo as a collapsible section: the title comes from tagName, the
 * menus fill a nested two-column grid driven by a child adapter, and a counter shows how many are
 * added out of the total. openTag sets both the grid's visibility and the button icon. Tapping the
 * button flips openTag and calls notifyItemChanged, which runs this bind again and rebuilds the
 * child adapter. The counter is computed at bind time from checked == 1 and is then updated by the
 * child adapter's callback.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.views.MediumBoldTextView

class TaskNotifacationTypeSettingAdapter(var mContext: Context) :
        MyBaseAdapter<NotifactionTaskTypeInfo>(R.layout.item_task_notifacation_type_setting_layout) {
    /**
     * position is captured by the click listener below, which is why the lint warning is
     * suppressed.
     */
    override fun handleBindData(holder: MyHolder, @SuppressLint("RecyclerView") position: Int) {
        list?.get(position)?.run {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_title_name)?.apply {
                text = this@run.tagName.toString()
            }
            // The adapter is declared before the callback is created so that the callback can read
            // the total count from it.
            var childAdapter: TaskNotifacationTypeSettingChildAdapter? = null
            holder.itemView.findViewById<RecyclerView>(R.id.subRecyclerView)?.apply {
                // A null openTag is treated as collapsed.
                this@apply.visibility = if (openTag == true) View.VISIBLE else View.GONE
                // A new layout manager and child adapter are made on every bind, so nothing from a
                // previously bound group carries over to a recycled holder.
                this@apply.layoutManager = GridLayoutManager(mContext, 2)
                childAdapter = TaskNotifacationTypeSettingChildAdapter(
                    mContext,
                    object : TaskNotifacationTypeSettingChildAdapter.OnItemClickListener {
                        // The checked count comes from the child adapter. For example, 3 checked
                        // out of 5 menus shows （已添加3个，共5个）.
                        override fun onItemClick(checkedNum: Int) {
                            holder.itemView.findViewById<TextView>(R.id.item_num)?.apply {
                                text =
                                    "（已添加${checkedNum}个，共${childAdapter?.list?.size}个）"
                            }

                        }
                    }
                )
                this@apply.adapter = childAdapter
                childAdapter?.list = menus
            }
            holder.itemView.findViewById<TextView>(R.id.item_num)?.apply {
                val checkedNum =
                    childAdapter?.list?.filter { it.checked == 1 }?.size ?: 0
                text =
                    "（已添加${checkedNum}个，共${childAdapter?.list?.size}个）"
            }
            holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn)?.apply {
                setImageResource(if (openTag == true) R.mipmap.workbench_notice_open else R.mipmap.workbench_notice_close)
            }
            holder.itemView.findViewById<ImageView>(R.id.item_open_close_btn)?.setOnClickListener {
                //切换开启关闭操作~刷新列表
                openTag = !(openTag ?: false)
                notifyItemChanged(position)
            }
        }
    }


}
