/*
 * Shows each finish reason as one line of text, with a fixed label in front and showTimeStr after
 * it.
 */
package com.pritaren.app.adapter

import com.pritaren.app.R
import com.pritaren.app.bean.CustomerFinishReasonListInfo
import kotlinx.android.synthetic.main.item_finish_reason_layout.view.*

class BusinessFinishReasonAdapter :
    MyBaseAdapter<CustomerFinishReasonListInfo>(R.layout.item_finish_reason_layout) {

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        val data = list!![position]
        // String concatenation writes "null" for a missing finishReason or showTimeStr.
        holder.itemView?.tx_reason?.text = "核销原因：" + data.finishReason + " " + data.showTimeStr
    }


    interface OnItemClickListener {
        fun onItemClickListener(phoneNumber: String?)
    }
}
