/*
 * Binds ReplayInfo entries to rows that show title, time and content. Attachments appear in a
 * nested FilesAdapter list when present. Tapping a row opens WorkDetailActivity with the task id,
 * history id and tabIndex 1 as extras.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.bean.ReplayInfo
import kotlinx.android.synthetic.main.item_replay_list.view.*
import org.jetbrains.anko.startActivity

class ReplayListAdapter(var mContext: Context, var type:String?) : MyBaseAdapter<ReplayInfo>(R.layout.item_replay_list) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)
        info?.let {
            with(holder.itemView){
                item_title?.text = info.title.toString()
                item_time?.text = info.date.toString()
                item_content?.text = info.content.toString()
                val data = info.files
                // Visibility is set in both branches because rows are recycled. Otherwise a row
                // without files could keep a previous row's visible list.
                if (data.isNullOrEmpty()){
                    file_list?.visibility = View.GONE
                }else {
                    file_list?.visibility = View.VISIBLE
                    // A fresh layout manager and FilesAdapter are created on every bind, so the
                    // nested list never shows a previous row's files.
                    file_list?.layoutManager = LinearLayoutManager(mContext)
                    val att = FilesAdapter(mContext,false)
                    file_list?.adapter = att
                    att.setList(info.files)
                }
                setOnClickListener {
                    mContext.startActivity<WorkDetailActivity>("id" to info.taskId,"tabIndex" to 1,"historyId" to info.id)
                }
            }
        }

    }



}
