/*
 * Lists mark-star records. Each row shows the creation time, a tag row built from up to five label
 * fields, the remark and a delete button. The divider line is hidden on the last row. Tapping
 * delete hands the record to DeleteCallBack.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerMarkStarListInfo
import com.pritaren.app.views.TagsShowLayout

class CustomerMarkStarListAdapter(
    mContext: Context,
    deleteCallBack: DeleteCallBack,
) : MyBaseAdapter<CustomerMarkStarListInfo>(R.layout.item_customer_mark_star_layout) {

    var mContext = mContext
    var deleteCallBack = deleteCallBack

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        // 用holder设置每个item的值
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = info.createTime
        // Non-empty labels are collected in field order. For example, oneLabel "x", twoLabel null
        // and threeLabel "y" give [x, y].
        val labelList = mutableListOf<String?>()
        if (!info.oneLabel.isNullOrEmpty()) labelList.add(info.oneLabel)
        if (!info.twoLabel.isNullOrEmpty()) labelList.add(info.twoLabel)
        if (!info.threeLabel.isNullOrEmpty()) labelList.add(info.threeLabel)
        if (!info.fourLabel.isNullOrEmpty()) labelList.add(info.fourLabel)
        if (!info.fiveLabel.isNullOrEmpty()) labelList.add(info.fiveLabel)
        holder.itemView.findViewById<TagsShowLayout>(R.id.tags_container).setLables(labelList,false)
        holder.itemView.findViewById<TextView>(R.id.tv_discription).text = info.remark
        // The divider is hidden only for the last row; for example, with 3 items, position 2 hides
        // it. The VISIBLE branch restores it when a recycled view is rebound to another row.
        if (position+1==getList()!!.size){
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        }else{
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            // Deletion is left to the callback; this adapter neither removes the item nor
            // refreshes the list.
            deleteCallBack.delete(info)
        }
    }

   /**
    * Implemented by the owner, which receives the record whose delete button was tapped.
    */
   interface DeleteCallBack{
        fun delete(info: CustomerMarkStarListInfo)
    }
}
