/*
 * Shows one row per family member whose deletion failed, with the name, relation and failure
 * message read from DeleteFamilyResultInfo. Rows have no click handling.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.DeleteFamilyResultInfo
import com.pritaren.app.views.MediumBoldTextView

class CustDeleteFamilyFailedListAdapter(
    var mContext: Context
) :MyBaseAdapter<DeleteFamilyResultInfo>(R.layout.item_delete_family_failed_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val dataInfo = list!![position]
        val custName: MediumBoldTextView? = holder.itemView.findViewById(R.id.cust_name)
        val tvRelation: MediumBoldTextView? = holder.itemView.findViewById(R.id.tv_relation)
        val tvCause: TextView? = holder.itemView.findViewById(R.id.tv_cause)
        custName?.text = dataInfo.custName
        tvRelation?.text = dataInfo.relation
        // Relation is hidden when null or empty, so no blank tag shows; both cases are set because
        // rows are reused.
        tvRelation?.visibility = if (dataInfo.relation.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvCause?.text = dataInfo.failMsg
    }
}
