/*
 * Binds a list of Config rows, each showing its menuName and, when checked equals 1, a selected
 * label and a visible tick icon. Tapping a row flips checked between 0 and 1 and redraws that row.
 * It then counts the checked rows across the whole list and passes that count to the listener, so
 * the host learns the selection size after every tap.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.Config

class TaskNotifacationTypeSettingChildAdapter(mContext: Context, onItemClickListener: OnItemClickListener): MyBaseAdapter<Config>(R.layout.item_task_notifacation_type_setting_item_layout) {
    var mContext: Context
    var onItemClickListener: OnItemClickListener
    init {
        this.mContext = mContext
        this.onItemClickListener = onItemClickListener
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        this@TaskNotifacationTypeSettingChildAdapter.list?.let {
            val config = it[position]
            config?.let {
                val item_name = holder.itemView.findViewById<TextView>(R.id.item_name)
                item_name?.let {
                    it.text = config.menuName.toString()
                    // Only the value 1 counts as checked here; any other value renders as
                    // unselected.
                    it.isSelected = config.checked == 1
                }
                val item_choice_icon = holder.itemView.findViewById<ImageView>(R.id.item_choice_icon)
                item_choice_icon?.let {
                    it.visibility = if (config.checked == 1) View.VISIBLE else View.GONE
                }

                holder.itemView.setOnClickListener{
                    // Any value other than 0, not just 1, becomes 0 here; for example, checked 2
                    // toggles to 0.
                    if (config.checked == 0) {
                        config.checked = 1
                    } else {
                        config.checked = 0
                    }
                    notifyItemChanged(position)

                    val list = this@TaskNotifacationTypeSettingChildAdapter.list!!
                    // The count is rebuilt from the full list on each tap rather than kept as a
                    // running total; for example, rows checked 1, 0, 1 give 2.
                    val checkedList = mutableListOf<Config>()
                    list.forEach {
                        if (it.checked == 1) {
                            checkedList.add(it)
                        }
                    }
                    this@TaskNotifacationTypeSettingChildAdapter.onItemClickListener.onItemClick(checkedList.size)

                }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(checkedNum: Int)
    }
}
