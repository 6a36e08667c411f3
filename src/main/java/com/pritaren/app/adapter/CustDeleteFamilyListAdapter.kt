/*
 * Lists family members as selectable rows for deletion. Tapping a row flips isChoice on that item,
 * so the selection lives in the data list itself and callers read it back from list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustDeleteFamilyMemberInfo
import com.pritaren.app.views.MediumBoldTextView

class CustDeleteFamilyListAdapter(
    var mContext: Context
) :MyBaseAdapter<CustDeleteFamilyMemberInfo>(R.layout.item_delete_family_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val dataInfo = list!![position]
        val custName: MediumBoldTextView? = holder.itemView.findViewById(R.id.cust_name)
        val tvRelation: MediumBoldTextView? = holder.itemView.findViewById(R.id.tv_relation)
        val imgRightSel: ImageView? = holder.itemView.findViewById(R.id.img_right_sel)
        custName?.text = dataInfo.custName
        tvRelation?.text = dataInfo.relation
        tvRelation?.visibility = if (dataInfo.relation.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The check image's selected state mirrors isChoice on each bind.
        imgRightSel?.isSelected = dataInfo.isChoice
        holder.itemView.setOnClickListener {
            dataInfo.isChoice = !dataInfo.isChoice
            // Rebinds every row so the tapped row's image updates; the list itself is not
            // reordered or resized.
            notifyDataSetChanged()
        }
    }
}
