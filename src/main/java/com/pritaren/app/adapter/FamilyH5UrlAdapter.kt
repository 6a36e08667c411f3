/*
 * Binds one family summary per row: an avatar letter, the family name, the master customer name,
 * the valid policy count, the member count and the total fee after it passes through
 * NumberUtils.numberFormartCust. Tapping a row passes only that row's viewFamilyH5Url, which may
 * be null, to the listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerFamilyH5UrlListInfo
import com.pritaren.app.utils.NumberUtils
import com.pritaren.app.views.MediumBoldTextView

class FamilyH5UrlAdapter(var context: Context, var onItemClickListener: OnItemClickListener?) : MyBaseAdapter<CustomerFamilyH5UrlListInfo>(R.layout.item_customer_tofamilyh5_layout) {
    interface OnItemClickListener{
        fun onItemClickListener(url: String?)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        holder.itemView?.setOnClickListener {
            onItemClickListener?.onItemClickListener(info.viewFamilyH5Url)
        }
        // The first character of familyName becomes the avatar text, so a name starting with "W"
        // shows "W". A null or empty name shows an empty string, so get(0) is never called on it.
        holder.itemView.findViewById<TextView>(R.id.item_header_text).text=if(info.familyName.isNullOrEmpty())"" else info.familyName?.get(0).toString()
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_family_name).text=info.familyName
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_cusname).text=info.masterCustName
        holder.itemView.findViewById<MediumBoldTextView>(R.id.valid_policy_num).text=info.validPolicyNum
        holder.itemView.findViewById<MediumBoldTextView>(R.id.family_total_fee).text=NumberUtils.numberFormartCust(info.familyTotalFee)
        holder.itemView.findViewById<MediumBoldTextView>(R.id.family_member_count).text=info.familyMemberCount
    }
}
