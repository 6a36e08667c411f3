/*
 * Binds one customer row in a selection list: section letter, select icon, merge badge, avatar or
 * initial, sex icon, name, age and birthday. Selection state lives in each item's choice flag,
 * which a tap on the row toggles. hadList holds customer codes that show as already chosen and
 * stay fixed. Rows whose tagList carries the merge tag are also fixed. Both locks are checked
 * before the toggle, in the same order the binding uses to pick the icon.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.MediumBoldTextView

class ChooseCustsListAdapter(var mContext: Context) :
    MyBaseAdapter<CustomerSignPolicyItemInfo>(R.layout.item_taggroup_setting_layout) {

    /**
     * Agent customer codes treated as already chosen: matching rows show the fixed selected icon
     * and ignore taps. It is empty by default, so no row is locked this way until the list is
     * assigned.
     */
    var hadList = listOf<String>()

    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.get(position)?.apply {
            holder.itemView?.let {
                // Each branch sets visibility explicitly, so only rows carrying a letter, such as
                // the first row of a group, show the index header.
                if (letter.isNullOrEmpty()) {
                    it.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.GONE
                } else {
                    it.findViewById<MediumBoldTextView>(R.id.tv_index)?.visibility = View.VISIBLE
                    it.findViewById<MediumBoldTextView>(R.id.tv_index)?.text = this.letter
                }
                // Customers in a merge cannot be selected
                if (tagList!!.contains("合并中")) {
                    it.findViewById<ImageView>(R.id.imgv_select)
                        .setImageResource(R.mipmap.btn_customer_edit_un_no)
                } else {
                    // Icon precedence is the merge tag first, then membership in hadList, then the
                    // item's own choice flag. A row that is both merging and in hadList shows the
                    // merge icon.
                    if (hadList.contains(agentCustCode)) {
                        it.findViewById<ImageView>(R.id.imgv_select)
                            .setImageResource(R.mipmap.btn_customer_edit_sel_un)
                    } else {
                        if (choice) {
                            it.findViewById<ImageView>(R.id.imgv_select)
                                .setImageResource(R.mipmap.btn_customer_edit_sel)
                        } else {
                            it.findViewById<ImageView>(R.id.imgv_select)
                                .setImageResource(R.mipmap.btn_customer_edit_un)
                        }
                    }
                }

                it.setOnClickListener(object : PreventDoubleClickListener() {
                    // The checks repeat the binding's precedence, so a merging row or a row in
                    // hadList returns before choice is flipped.
                    override fun onClickListener(v: View?) {
                        if (tagList!!.contains("合并中")) {
                            CommonCenterDialog(mContext,
                                "该客户处于合并流程中不支持添加",
                                "",
                                Gravity.CENTER,
                                "我知道了",
                                "")
                            return
                        }
                        // Returning here keeps an already chosen customer's flag unchanged.
                        if (hadList.contains(agentCustCode)) {
                            return
                        }
                        // The flag is flipped on the data item and only this row's icon is
                        // redrawn, with no adapter notify. The new value survives a rebind because
                        // it is stored on the item.
                        choice = !choice
                        holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                            .setImageResource(if (choice) (R.mipmap.btn_customer_edit_sel) else R.mipmap.btn_customer_edit_un)
                    }
                })

                it.findViewById<TextView>(R.id.tv_hebingzhong).visibility =
                    if (tagList!!.contains("合并中")) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Without an avatar URL the row shows the first character of custName instead; for
                // example, Ann shows A. An empty or null name gives an empty label.
                if (iconUrl.isNullOrEmpty()) {
                    holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                        View.GONE
                    holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_header_text).text =
                        if (custName.isNullOrEmpty()) {
                            ""
                        } else {
                            custName?.get(0).toString()
                        }
                } else {
                    holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                        View.GONE
                    GlideUtils.load(
                        holder.itemView?.findViewById<ShapeableImageView>(R.id.item_header_image),
                        iconUrl,
                        R.drawable.placeholder_square
                    )
                }

                // The icon is made visible first, so a row that earlier hid it can show it again.
                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
                // Code 01 selects the male icon and 02 the female icon, compared case-sensitively.
                // Any other value hides the icon.
                if (sex.equals("01", ignoreCase = false)) {
                    holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                        .setImageResource(R.mipmap.icon_customer_man)
                } else if (sex.equals("02", ignoreCase = false)) {
                    holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                        .setImageResource(R.mipmap.icon_customer_woman)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.GONE
                }

                // The shown name joins custName and nickName with a hyphen; for example, Ann and
                // Annie give Ann-Annie. With no nickname, custName is shown alone.
                var name = this.custName
                if (!nickName.isNullOrEmpty()) {
                    name = "$custName-$nickName"
                }
                holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text = name

                // Age is shown with the 岁 suffix, so 30 shows 30岁. An empty age hides the field.
                if (age.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_age).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_age).text = "${age}岁"
                }
                // The text is set even when the birthday is empty, because the visibility step
                // below hides the field in that case.
                holder.itemView.findViewById<TextView>(R.id.item_birthday).text =
                    certificateBirthday

                // The divider shows only when both age and birthday are present, so it never sits
                // beside a hidden field.
                holder.itemView.findViewById<View>(R.id.line_1).visibility =
                    if (age.isNullOrEmpty() || certificateBirthday.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility =
                    if (certificateBirthday.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }
}
