/*
 * Renders each APPTipTagInfo as a collapsible row with its label, item count, an arrow image and
 * an inner list of its tasks, which is visible only while the tag's open flag is set. Tapping a
 * row's title logs an analytics event, then makes that tag the only open one (or closes it if it
 * was open), and refreshes the whole list. Tapping any task in the inner list passes the enclosing
 * tag's id to onGoWorkbenchClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.bean.APPTipTagInfo
import com.pritaren.app.bean.APPTipTaskInfo
import com.pritaren.app.utils.BuryingPointUtils

class HelpMeDialogAdapter(
    var mContext: Context,
    var index: Int,
    var onGoWorkbenchClickListener: OnGoWorkbenchClickListener
) :
    MyBaseAdapter<APPTipTagInfo>(R.layout.item_help_me_layout) {

    interface OnGoWorkbenchClickListener{
        fun onClickListener(secondId:String?)
    }

    /**
     * Every view is re-derived from the tag's current fields on each bind, so the open/closed
     * state lives only in the APPTipTagInfo objects and survives view recycling.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = this.getList()?.get(position)
        info ?: return

        holder.itemView.findViewById<TextView>(R.id.tip_tag_name)?.let { itemView ->
            itemView.text = "${info.label}"
        }

        holder.itemView.findViewById<TextView>(R.id.tip_tag_num)?.let { itemView ->
            itemView.text = "共${info.count}件"
        }

        // A fresh APPTaskListAdapter and LinearLayoutManager are created on every bind, so no task
        // list from a recycled row carries over to the next tag.
        holder.itemView.findViewById<RecyclerView>(R.id.task_recycle_view)?.let { itemView ->
            itemView.visibility = if (info.open) View.VISIBLE else View.GONE
            // Turning off nested scrolling makes the inner list pass scroll gestures to the outer
            // list instead of consuming them itself.
            itemView.isNestedScrollingEnabled = false
            val adapter = APPTaskListAdapter(mContext, object :APPTaskListAdapter.OnItemClickListener{
                override fun onItemClickListener() {
                    try {
                        // The callback receives the tag's id, not the tapped task's, so every task
                        // in a group reports the same value.
                        onGoWorkbenchClickListener.onClickListener(info?.id)
                    }catch (e:Exception){
                    }
                }
            })
            itemView.layoutManager = LinearLayoutManager(mContext)
            itemView.adapter = adapter
            val arrayList :ArrayList<APPTipTaskInfo> = arrayListOf()
            val temp = info.tasks
            if (!temp.isNullOrEmpty()){
                // Show at most 10 tasks, followed by a hint row
                if (temp.size > 10){
                    arrayList.addAll(
                        temp.subList(0,10)
                    )
                    // The hint row uses an empty first field, unlike the real task rows taken from
                    // temp.
                    arrayList.add(APPTipTaskInfo("", "请进入工作台查看更多任务"))
                }else{
                    arrayList.addAll(temp)
                }
            }
            adapter.setList(arrayList)
        }

        holder.itemView.findViewById<ImageView>(R.id.tip_tag_img)?.let { itemView ->
            itemView.setImageResource(if (info.open) R.mipmap.app_tip_arrow_open else R.mipmap.app_tip_arrow_close)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.tip_title_layout)?.let { itemView ->
            itemView.setOnClickListener {
                // The event is sent on every tap, whether the tap opens or closes the tag.
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.GZTTC.2",
                    "",
                    "二级分类",
                    "APP-小组件-工作台弹窗-二级分类",
                    "${info.label}"
                    , "${info.id}"
                )
                val list = this.getList()
                if (list.isNullOrEmpty()) return@setOnClickListener
                // Toggle the clicked tag and collapse all others
                var index = 0
                for (tag in list) {
                    if (index == position) {
                        tag.open = !tag.open
                    } else {
                        tag.open = false
                    }
                    index++
                }
                // The whole list is refreshed because tags at other positions may have been
                // collapsed, and their visibility and arrows are recomputed in handleBindData.
                this.notifyDataSetChanged()
            }
        }

    }

}
