/*
 * Flips a row's reminder expansion on tap, mirrors it in the expand toggle's selected state,
 * informs the adapter's open-more callback and redraws the row. isOpened must already be non-null,
 * because both reads use !!.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

class RemindExpandClickListener(
    private val item: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isOpened = !item.isOpened!!
        val remindExpand = holder.itemView.findViewById<TextView>(R.id.remind_expand)
        remindExpand.isSelected = item.isOpened!!
        adapter.onOpenMoreCallBack?.openMore(item.isOpened)
        adapter.notifyItemChanged(position)
    }
}
