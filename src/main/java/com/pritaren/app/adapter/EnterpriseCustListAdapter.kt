/*
 * Binds each CustomerSignPolicyItemInfo row into item_customer_relationship_layout: an optional
 * index letter, an avatar image or a name-initial fallback, a sex icon, the name line, and the age
 * and birthday fields. Every view that can be hidden is set to VISIBLE or GONE on each bind, so a
 * recycled row never keeps the state of the item it showed before. A row click goes to the
 * OnItemClickListener given at construction, wrapped in PreventDoubleClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.MediumBoldTextView

class EnterpriseCustListAdapter(
        var mContext: Context,
        var onItemClickListener: OnItemClickListener) :
        MyBaseAdapter<CustomerSignPolicyItemInfo>(R.layout.item_customer_relationship_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        // Returns without binding if the list is null or holds null at this position.
        val customerSignPolicyItem = list?.get(position) ?: return
        // The index header appears only for items whose letter is non-empty, so the same header
        // view is hidden on all other rows.
        if (customerSignPolicyItem.letter.isNullOrEmpty()) {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.GONE
        } else {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility =
                    View.VISIBLE
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index)?.text =
                    customerSignPolicyItem.letter
        }
        // The listener is replaced on every bind, and onItemClick receives no position or item, so
        // the callback cannot tell which row was tapped.
        holder.itemView?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                onItemClickListener.onItemClick()
            }
        })
        // 没有头像时显示客户姓名首字
        val iconEmpty = customerSignPolicyItem.iconUrl.isNullOrEmpty()
        // A null or empty iconUrl switches the row to the text header; otherwise the image is
        // shown and the url is passed to GlideUtils.load with placeholder_square.
        if (iconEmpty) {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                    View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text).text =
                    if (!customerSignPolicyItem.custName.isNullOrEmpty()) {
                        // Uses the first character of custName, so "Wang" shows "W". The
                        // empty-string branch clears text left from a recycled row.
                        customerSignPolicyItem.custName?.get(0).toString()
                    } else {
                        ""
                    }
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                    View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.GONE
            GlideUtils.load(
                    holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),
                    customerSignPolicyItem.iconUrl,
                    R.drawable.placeholder_square
            )
        }


        // Made visible first so a row hidden for an earlier item shows again. "01" selects
        // icon_customer_man, "02" selects icon_customer_woman, and any other value, including
        // null, hides the icon.
        holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
        if (customerSignPolicyItem.sex.equals("01")) {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                    .setImageResource(R.mipmap.icon_customer_man)
        } else if (customerSignPolicyItem.sex.equals("02")) {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                    .setImageResource(R.mipmap.icon_customer_woman)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.GONE
        }
        // custName "Wang" with nickName "Boss" gives "Wang-Boss". With an empty nickName only
        // custName is shown.
        val customerMsg = if (customerSignPolicyItem.nickName.isNullOrEmpty()) {
            customerSignPolicyItem.custName
        } else {
            "${customerSignPolicyItem.custName}-${customerSignPolicyItem.nickName}"
        }


        holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text = customerMsg

        // age "30" is shown as "30岁". A null or empty age hides the view.
        if (customerSignPolicyItem.age.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_age).text =
                    "${customerSignPolicyItem.age}岁"
        }
        holder.itemView.findViewById<TextView>(R.id.item_birthday).text =
                customerSignPolicyItem.certificateBirthday

        // The separator line_1 appears only when both age and birthday are present, so it never
        // sits beside a hidden field.
        holder.itemView.findViewById<View>(R.id.line_1).visibility =
                if (customerSignPolicyItem.age.isNullOrEmpty() || customerSignPolicyItem.certificateBirthday.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility =
                if (customerSignPolicyItem.certificateBirthday.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

}
