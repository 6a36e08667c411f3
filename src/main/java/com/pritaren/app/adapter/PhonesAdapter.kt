/*
 * Lists a customer's phone numbers as tappable rows, each showing the number after a "呼叫" prefix
 * and the phone's tag. On every bind it reads the saved meetCustomerInfo JSON from MMKV and masks
 * the number when both switches in it equal 1. A tap hands the row's entry to the listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPhoneInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class PhonesAdapter(var context: Context, var onItemClickListener: OnItemClickListener?) :
    MyBaseAdapter<CustomerPhoneInfo>(R.layout.item_custom_phone_layout) {

    interface OnItemClickListener {
        fun onItemClickListener(info: CustomerPhoneInfo?)
    }


    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        var infoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
        // The settings are read again on each bind, so a changed setting shows up on the next
        // rebind; an empty or absent JSON string falls back to a default MeetCustomerInfo.
        val meetCustomerInfo = GsonUtils().myGson()
            .fromJson(infoStr, MeetCustomerInfo::class.java) ?: MeetCustomerInfo()
        var phone = info.phoneNumber
        val switch = meetCustomerInfo.seeCustomerSwitch?.toInt() == 1 //功能开关
        if (switch && meetCustomerInfo.customerDesensitization?.toInt() == 1) {//脱敏
            // Numbers of four characters or fewer are shown unmasked; longer ones keep their first
            // three and last two characters, so 12345678 becomes 123*****78.
            phone = if (info.phoneNumber.isNullOrEmpty() || info.phoneNumber!!.length <= 4) {
                info.phoneNumber
            } else {
                "${
                    info.phoneNumber?.substring(
                        0,
                        3
                    )
                }*****${info.phoneNumber?.substring(info.phoneNumber!!.length - 2, info.phoneNumber!!.length)}"
            }
        }
        holder.itemView?.findViewById<TextView>(R.id.phone_number)?.text = "呼叫 $phone"
        holder.itemView?.findViewById<TextView>(R.id.phone_tag)?.text = info.phoneTag

        // The listener gets the unmasked entry from the list, not the displayed text.
        holder.itemView?.setOnClickListener {
            onItemClickListener?.let {
                it.onItemClickListener(list!![position])
            }
        }
    }
}
