/*
 * Renders a list of TagCountInfo groups, each with a bold name, a task count, an expand arrow and
 * a nested RecyclerView of its tempList. The nullable open flag drives both the arrow icon and the
 * nested list's visibility, and null is treated as closed. Closing a group happens here, but
 * opening is left to the AllGroupClick receiver. Each bind builds a fresh WorkbenchGroupAdapter
 * whose callbacks are passed unchanged to allGroupClick. Call setFirstName before items bind so
 * nested adapters receive firstTypeName, and use doShowChoice to toggle batch selection inside one
 * group.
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
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.TagCountInfo
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.MediumBoldTextView

class WorkbenchAllGroupAdapter(var mContext: Context, var allGroupClick: AllGroupClick? = null) : MyBaseAdapter<TagCountInfo>(R.layout.item_workbench_all_group_layout) {

    /**
     * Copied into every nested group adapter on bind, so a change only shows on rows that are
     * rebound afterwards.
     */
    var firstTypeName: String? = ""
    interface AllGroupClick {
        fun onAllGroupClick(position: Int, info: TagCountInfo)
        fun onAllGroupClickClose(position: Int, info: TagCountInfo)
        fun onGroupClick(position: Int, info: MenuCountInfo)
        fun onGroupClickClose(position: Int, info: MenuCountInfo)
        fun onLoadMore(position: Int, info: MenuCountInfo)
        fun onItemClick(groupId: Int, child: Int)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)

        if(info != null){
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_all_group_name)?.text = info.tagName

            // For taskNum 12 the label is "12 条", and the string "12" is passed to
            // setTextSpecialStyle as the part to mark with #F1551B.
            val stringNum = "${info.taskNum} 条"
            holder.itemView.findViewById<TextView>(R.id.tv_all_group_num)?.text = TextUtils.setTextSpecialStyle(stringNum, info.taskNum.toString(), "#F1551B")

            holder.itemView.findViewById<ImageView>(R.id.img_all_group)?.setImageResource(if (info.open != null && info.open!!) R.mipmap.birthday_remind_up else R.mipmap.birthday_remind_down)

            holder.itemView.findViewById<LinearLayout>(R.id.all_group_layout)?.setOnClickListener {
                // Tapping an open group sets open to false and redraws the row before telling the
                // listener.
                if (info.open != null && info.open!!) {
                    info.open = false
                    notifyItemChanged(position)
                    allGroupClick?.onAllGroupClickClose(position, info)
                }else {
                    // A closed group is not opened here; the receiver must set open, fill tempList
                    // if needed and refresh the row.
                    allGroupClick?.onAllGroupClick(position, info)
                }
            }

            // A new nested adapter is created on every bind, so nested state lives only in the
            // MenuCountInfo items.
            val groupAdapter = WorkbenchGroupAdapter(mContext, R.drawable.shape_all_f9f9f9_8_bg, object : WorkbenchGroupAdapter.GroupClick {
                override fun onGroupClick(position: Int, info: MenuCountInfo) {
                    allGroupClick?.onGroupClick(position, info)
                }

                override fun onGroupClickClose(position: Int, info: MenuCountInfo) {
                    allGroupClick?.onGroupClickClose(position, info)
                }

                override fun onLoadMore(position: Int, info: MenuCountInfo) {
                    allGroupClick?.onLoadMore(position, info)
                }

                override fun onItemClick(groupId: Int, child: Int) {
                    allGroupClick?.onItemClick(groupId, child)
                }
            })
            holder.itemView.findViewById<RecyclerView>(R.id.all_recyclerView)?.let {
                // A cache size of 0 makes the nested list rebind its children instead of reusing
                // cached views.
                it.setItemViewCacheSize(0)
                it.visibility = if (info.open != null && info.open!!) View.VISIBLE else View.GONE
                it.layoutManager = LinearLayoutManager(mContext)
                it.adapter = groupAdapter
                groupAdapter.setFirstName(firstTypeName)
                groupAdapter.setList(info.tempList)
                it.isNestedScrollingEnabled = false
            }
        }


    }

    /**
     * 批量督办选择状态
     * @param choice
     * @param index
     */
    fun doShowChoice(showChoice: Boolean, choice: Boolean, index: Int) {
        // Affects only the group at index; a null or empty tempList in that group makes the method
        // return at once.
        val productMainList = list
        //获取TypeList
        val mTypeList = productMainList?.get(index)?.tempList

        if (mTypeList.isNullOrEmpty()) {
            return
        }
        // Types whose tempList is null or empty are skipped, and the loop stops after handling the
        // first type that has entries.
        for (TypeInfo in mTypeList) {
            //获取ProductList
            val mProductInfoList = TypeInfo.tempList
            if (!mProductInfoList.isNullOrEmpty()) {
                // showChoice is set on that type, and every entry in its tempList gets
                // batchSupervise set to choice.
                TypeInfo.showChoice = showChoice
                //全选这一类的事件
                for (productInfo in TypeInfo.tempList ?: emptyList()) {
                    productInfo.batchSupervise = choice
                }
            } else {
                continue
            }
            // Rebinding the outer row rebuilds its nested adapter from the updated data.
            notifyItemChanged(index)
            // only the first type that has tasks is updated
            return
        }
    }



    /**
     * Takes effect on the next bind of each row, not on rows already on screen.
     */
    fun setFirstName(firstTypeName: String?) {
        this.firstTypeName = firstTypeName
    }
}
