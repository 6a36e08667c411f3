/*
 * Shows a bottom dialog listing CustomerDeleteListInfo entries in a recycler capped at 320dp, with
 * a close button that dismisses it. The constructor fills the list and shows the dialog
 * immediately, so callers only need to create it.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerUndeleteAdapter
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView
import com.pritaren.app.views.MediumBoldTextView

class CustomerUndeleteDialog(var mContext: Context, list: List<CustomerDeleteListInfo>) : BaseBottomDialog(mContext, R.layout.dialog_customer_undelete_layout, false) {

    init {
        // Converts 320dp to pixels for the cap, so long lists scroll within the dialog instead of
        // growing it.
        findViewById<MaxHeightRecyclerView>(R.id.cust_list).setMaxHeight(DensityUtils.dip2px(context, 320f))
        findViewById<MaxHeightRecyclerView>(R.id.cust_list)?.run {
            layoutManager = LinearLayoutManager(mContext)
            val mAdapter = CustomerUndeleteAdapter(mContext)
            adapter = mAdapter
            mAdapter.setList(list)
        }

        findViewById<MediumBoldTextView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        doShow()
    }


    /**
     * Skips showing when the context is not an Activity, the Activity is destroyed, or the dialog
     * is already visible.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }


}
