/*
 * Shows custom-made record entries with the request time, the name, and a status label and button
 * driven by status. Status "1" shows a finished label and a button that opens
 * CustomerPolicyGapListActivity with the record's id, name and type as extras. Any other status
 * shows an in-progress label and a button that asks updateListener to refresh that row's position.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.customer.CustomerPolicyGapListActivity
import com.pritaren.app.bean.CustomMadeRecordInfo
import com.pritaren.app.views.MediumBoldTextView
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 定制资料记录列表
 */
class CustomMadeRecordListAdapter(
    var mContext: Context,
    var updateListener: UpdateListener? = null
) : MyBaseAdapter<CustomMadeRecordInfo>(R.layout.item_custom_made_data_record_layout) {

    interface UpdateListener {
        /**
         * Receives the bound position of the row whose refresh button was tapped.
         */
        fun updateList(position: Int)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val item = list?.get(position)
        if (item != null) {
            // createTime is read as epoch milliseconds held in a string. A non-numeric value makes
            // toLong throw NumberFormatException, and a null or empty value gives an empty time.
            val createTime = if (!item.createTime.isNullOrEmpty()) {
                val time = item.createTime?.toLong()
                val d = Date(time!!)
                // Formats in the device's default time zone, so "0" shows as 1970-01-01 00:00:00
                // only when that zone is UTC.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                sdf.format(d)
            } else {
                ""
            }
            holder.itemView.findViewById<TextView>(R.id.item_time).text = "申请时间：$createTime"
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_content).text =
                item.name//标题
            // The status is compared as the string "1". Null and every other value fall into the
            // in-progress branch.
            if ("1" == item.status) {
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_status).text = "制作完成"
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_status)
                    .setTextColor(Color.parseColor("#ff5fb500"))//状态
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_btn).text = "查看"
                // isSelected is set in both branches so a recycled button never keeps the other
                // state's look.
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_btn).isSelected = true
            } else {
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_status).text = "制作中"
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_status)
                    .setTextColor(Color.parseColor("#ffff8c00"))
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_btn).text = "刷新"
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_btn).isSelected = false
            }

            // The click re-checks item.status on the item captured at bind. A refresh only calls
            // updateListener, and nothing happens if it is null.
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_btn).setOnClickListener {
                if ("1" == item.status) {
                    // 点击查看
                    mContext.startActivity<CustomerPolicyGapListActivity>(
                        "id" to item.id,
                        "title" to item.name,
                        "type" to item.type
                    )
                } else {
                    // 点击刷新
                    updateListener?.updateList(position)
                }
            }
        }
    }
}
