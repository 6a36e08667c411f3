/*
 * Shows people who can be picked, each row with a one-letter avatar, name, optional job title,
 * department and a selection icon. Tapping an enabled row flips its choice flag, redraws that row
 * and reports the person to the listener. Tapping a disabled row only shows a toast. The selection
 * state lives in each TaskPersonInfo's choice field rather than in the adapter.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.utils.StringUtils

class PickTurnPersonAdapter(var context: Context, var onItemClickListener: OnItemClickListener?) :
    MyBaseAdapter<TaskPersonInfo>(R.layout.item_pick_turn_person_layout) {

    interface OnItemClickListener {
        fun onItemClick(info: TaskPersonInfo?)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {

        val itemData = list?.get(position)
        itemData?.let { info ->
            holder.itemView.findViewById<TextView>(R.id.tv_avatar).text =
                if (StringUtils.isNullOrEmpty(info.userName)) "" else info.userName!!.substring(0, 1)
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = info.userName
            // The job view is hidden when there is no title and shown again otherwise, because
            // recycled rows may keep an earlier row's visibility.
            if (info.positionName.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_job).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_job).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_job).text = info.positionName
            }
            holder.itemView.findViewById<TextView>(R.id.tv_department).text = info.deptName
            holder.itemView.findViewById<ImageView>(R.id.tv_choice)
                .setImageResource(if (info.choice) R.mipmap.person_sel_icon else R.mipmap.person_icon)
            holder.itemView.findViewById<ImageView>(R.id.tv_choice)
                .imageAlpha = if (info.enable) 255 else 100
            holder.itemView.setOnClickListener {

                if (!info.enable) {
                    val toast = Toast.makeText(context, "不能重复@呦~", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    // Flipping choice before notifyItemChanged lets the rebind pick the new icon,
                    // and the listener then receives the updated flag.
                    info.choice = !info.choice
                    notifyItemChanged(position)
                    onItemClickListener?.onItemClick(info)
                }
            }
        }
    }
}
