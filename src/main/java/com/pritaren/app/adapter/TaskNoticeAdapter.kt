/*
 * Renders notification task groups as expandable sections. Each row shows the group's tagName, and
 * its nested list of configs is visible only while openTag is true. The toggle button flips
 * openTag, with null counting as closed so the first tap opens it. It then rebinds just that row,
 * which redraws the open/close image and the nested list's visibility.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.views.MediumBoldTextView

class TaskNoticeAdapter(var mContext: Context) :
    MyBaseAdapter<NotifactionTaskTypeInfo>(R.layout.item_task_notice_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)
        info?.let {
            holder.itemView
                .findViewById<MediumBoldTextView>(R.id.item_title_name)?.let {
                it.text = info?.tagName.toString()
            }
            holder.itemView.findViewById<RecyclerView>(R.id.itemRecyclerView)?.let { itemRView ->
                itemRView.visibility = if (info?.openTag == true) View.VISIBLE else View.GONE
                // Each bind creates a fresh layout manager and TaskNoticeItemAdapter for the
                // nested list, filled from info.configs, so its contents match the current item.
                itemRView.layoutManager = LinearLayoutManager(mContext)
                val mAdapter = TaskNoticeItemAdapter(mContext)
                itemRView.adapter = mAdapter
                mAdapter.setList(info.configs)
            }
            holder.itemView
                .findViewById<ImageView>(R.id.item_open_close_btn)?.let { tabBtn ->
                    tabBtn.setImageResource(if (info?.openTag == true){
                        R.mipmap.workbench_notice_open
                    }else{
                        R.mipmap.workbench_notice_close
                    })
                }
            holder.itemView
                .findViewById<ImageView>(R.id.item_open_close_btn)?.let { tabBtn ->
                    tabBtn.setOnClickListener {_->
                        it.openTag = if (info.openTag != null){
                            !info.openTag!!
                        }else{
                            true
                        }
                        // This reruns the bind for this position, which is what applies the new
                        // openTag.
                        notifyItemChanged(position)
                    }
                }
        }
    }

}
