/*
 * Bottom dialog listing a customer's phone numbers. Tapping a number closes the dialog and starts
 * a call through OpenUtils.callPhone with the customer code and name, and the dialog shows itself
 * at construction.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerPhonesAdapter
import com.pritaren.app.bean.CustomerPersonalPhoneInfo
import com.pritaren.app.utils.OpenUtils

/**
 * 客户电话弹窗
 */
class CustomerPhonesDialog(
    var mContext: Context,
    agentCustCode: String, custName: String,
    list: List<CustomerPersonalPhoneInfo>
) : BaseBottomDialog(mContext, R.layout.dialog_customer_phone_layout, false) {

    init {
        findViewById<RecyclerView>(R.id.phone_list)?.apply {
            this.layoutManager = LinearLayoutManager(mContext)
            val adapter = CustomerPhonesAdapter(mContext, object :
                CustomerPhonesAdapter.OnItemClickListener {
                // The dialog is dismissed first, so it closes even when the number is null and no
                // call is placed.
                override fun onItemClickListener(phoneNumber: String?) {
                    dismiss()
                    if (phoneNumber != null) {
                        OpenUtils.callPhone(mContext, agentCustCode, custName, phoneNumber)
                    }
                }
            })
            this.adapter = adapter
            adapter.setList(list)
        }
        findViewById<TextView>(R.id.phone_cancel)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // Runs after the list and cancel button are wired, so the dialog is complete when shown.
        doShow()
    }

    fun doShow() {
        // Shown only for an Activity context that is not destroyed, and only if not already
        // showing.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                if (!isShowing) {
                    show()
                }
            }
        }
    }
}
