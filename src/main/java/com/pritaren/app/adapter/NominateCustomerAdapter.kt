/*
 * Shows nominated customers as rows with an optional index letter, an avatar, the customer name,
 * and the ID type and number. The avatar is either an image loaded through GlideUtils from iconUrl
 * or, when there is no URL, a text badge from iconCustName, and whichever is used, the other is
 * hidden. Each tap hands the row's item to the optional listener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.NominateCustomerItemInfo
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.views.MediumBoldTextView

class NominateCustomerAdapter(
    var mContext: Context,
    var onClickListener: OnClickListener? = null,
) : MyBaseAdapter<NominateCustomerItemInfo>(R.layout.item_nominate_customer_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val itemInfo = getList()?.get(position)
        // When the list is null, nothing is bound for the row.
        if (itemInfo != null) {

            holder.itemView.setOnClickListener {
                onClickListener?.onClick(itemInfo)
            }

            // The letter shows only on rows whose letter is set, and every other row hides it, so
            // a recycled view does not keep a previous row's letter.
            if (!itemInfo.letter.isNullOrEmpty()) {
                holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.text =
                    itemInfo.letter
            } else {
                holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility =
                    View.GONE
            }

            // Both branches set the visibility of both views, because a recycled holder may still
            // carry the other state from an earlier row.
            if (!itemInfo.iconUrl.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                    View.GONE
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                    View.VISIBLE
                GlideUtils.load(
                    holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),
                    itemInfo.iconUrl
                )
            } else {
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.item_header_text)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_header_text)?.text =
                    if (itemInfo.iconCustName.isNullOrEmpty()) "" else itemInfo.iconCustName
            }

            holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text =
                itemInfo.custName

            // The labels read "ID type:" and "ID number:" followed by the value, and a null value
            // is printed as the text null by the string template.
            holder.itemView.findViewById<TextView>(R.id.item_type).text =
                "证件类型：${itemInfo.idTypeName}"

            holder.itemView.findViewById<TextView>(R.id.item_number).text =
                "证件号码：${itemInfo.idNumber}"
        }
    }


    interface OnClickListener {
        fun onClick(itemInfo: NominateCustomerItemInfo)
    }
}
