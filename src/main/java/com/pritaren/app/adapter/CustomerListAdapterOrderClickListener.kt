/*
 * Click listener for an order row that passes the row's policyinfoModelList and the adapter's
 * context to a new CustomerOrderDialog.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomerOrderDialog

/**
 * 客户订单合约列表cell
 */
class CustomerListAdapterOrderClickListener(var info: CustomerSignPolicyItemInfo,
                                            var adapter: CustomerListAdapter,  private val holder: RecyclerView.ViewHolder, private val position: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        CustomerOrderDialog(adapter.mContext, info.policyinfoModelList)
    }
}
