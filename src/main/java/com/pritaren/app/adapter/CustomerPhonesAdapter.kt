/*
 * Lists a customer's phone numbers, one row per number, showing "呼叫" plus the number and its type
 * tag. On each bind, masking settings are read from MMKV under "meetCustomerInfo" and parsed as
 * MeetCustomerInfo JSON. A tap hands the number to the optional listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPersonalPhoneInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class CustomerPhonesAdapter constructor(
    var context: Context,
    var onItemClickListener: OnItemClickListener?
) : MyBaseAdapter<CustomerPersonalPhoneInfo>(R.layout.item_custom_phone_layout) {

    interface OnItemClickListener {
        fun onItemClickListener(phoneNumber: String?)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        val meetData = MMKVUtils.decodeString("meetCustomerInfo", "")
        var meetCustomerInfo = GsonUtils().myGson().fromJson(
            meetData,
            MeetCustomerInfo::class.java
        )
        // A missing or unparsable value gives a default MeetCustomerInfo, so the switch checks
        // below never see null.
        if (meetCustomerInfo == null) {
            meetCustomerInfo = MeetCustomerInfo()
        }

        var phone = info.phone
        // Masking happens only when both switches are 1 and the number is longer than 4
        // characters; it keeps the first 3 and last 2 characters around five fixed asterisks, e.g.
        // "13812345678" becomes "138*****78".
        if (meetCustomerInfo.seeCustomerSwitch == 1) {//可见开关
            if (meetCustomerInfo.customerDesensitization == 1) {//脱敏开关
                if (!info.phone.isNullOrEmpty() && info.phone!!.length > 4) {
                    //脱敏
                    val start = info.phone!!.substring(0, 3)
                    val end = info.phone!!.substring(info.phone!!.length - 2, info.phone!!.length)
                    phone = "${start}*****${end}"
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.phone_number)?.text = "呼叫 ${phone}"
        holder.itemView.findViewById<TextView>(R.id.phone_tag)?.text = info.type
        // The listener gets info.phone, the full number, even when the row shows the masked one.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClickListener(info.phone)
            }
        }
    }
}
