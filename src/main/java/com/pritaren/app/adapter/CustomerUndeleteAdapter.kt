/*
 * Binds each deletion-result row to the customer name and a message, preferring the text
 * StringUtils maps from the result code.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.views.MediumBoldTextView

class CustomerUndeleteAdapter(var context:Context) : MyBaseAdapter<CustomerDeleteListInfo>(R.layout.item_customer_undelete_layout){
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text = info.custName

        val message=StringUtils.getMessageByCode(info.code)
        // Falls back to the row's own message only when the code lookup returns an empty string.
        val text = if ("" == message) {
            info.message
        } else {
            message
        }
        holder.itemView.findViewById<TextView>(R.id.return_message).text = text
    }

    interface OnItemClickListener {
        fun onItemClickListener(phoneNumber: String?)
    }
}
