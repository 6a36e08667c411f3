/*
 * Shows plain string labels, one per row, with a divider under each label except the last.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

class TagCustomerLableAdapter(var context: Context) :
    MyBaseAdapter<String>(R.layout.item_customer_lable_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)
        if (info != null) {
            holder.itemView.findViewById<MediumBoldTextView>(R.id.item_name_label)?.let {
                it.text = info
            }
            holder.itemView.findViewById<View>(R.id.item_line)?.let {
                // The last position hides its divider, so a single-item list shows none. GONE also
                // removes the space the line would take.
                it.visibility = if (position == list!!.size - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
