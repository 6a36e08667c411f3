/*
 * Bottom dialog listing a customer's policies, which shows itself as soon as it is constructed.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerOrderAdapter
import com.pritaren.app.bean.PolicyinfoModel
import com.pritaren.app.views.MaxHeightRecyclerView

/**
 * 客户保单列表弹窗
 */
class CustomerOrderDialog(
    var mContext: Context,
    list: List<PolicyinfoModel>?
) : BaseBottomDialog(
    mContext, R.layout.dialog_customer_order_layout,
    false
) {

    init {
        // The adapter receives the list exactly as given, including null.
        findViewById<MaxHeightRecyclerView>(R.id.data_list)?.apply {
            this.layoutManager = LinearLayoutManager(mContext)
            val adapter = CustomerOrderAdapter(mContext)
            this.adapter = adapter
            adapter.setList(list)
            this.setMaxHeight(700)
        }
        findViewById<TextView>(R.id.btn_cancel)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // Called last, after the list and the cancel button are set up, so the dialog is complete
        // when it appears.
        doShow()
    }

    fun doShow() {
        // The dialog appears only when it was built with an Activity that is not destroyed and it
        // is not already showing; any other Context leaves it hidden.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                if (!isShowing) {
                    show()
                }
            }
        }
    }
}
