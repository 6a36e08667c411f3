/*
 * Confirms receipt of an assigned customer through the repository, sending the stored sale code
 * and the item's customer code. On the main thread it then either marks the row confirmed or
 * toasts the server message. On success it also posts to the shared allocation-refresh LiveData
 * and uploads a tracking event. The loading view is closed in both cases.
 */
package com.pritaren.app.adapter

import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerAllocationRefreshLiveData
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun confirmAllocation(
    info: CustomerSignPolicyItemInfo,
    holder: RecyclerView.ViewHolder,
    adapter: CustomerAllTypeListAdapter
) {
    val response = RepositoryCustomer().getConfirm(
        NewAssignRequestInfo(
            MMKVUtils.decodeString(Global.salecode), info.custCode
        )
    )
    CoroutineScope(Dispatchers.Main).launch {
        if (response.isSuccess) {
            // Setting the shared LiveData to true delivers the change to all of its observers.
            CustomerAllocationRefreshLiveData.instance.value = true
            info.confirm = 1
            // The button text becomes 已确认 and the button is deselected, matching confirm = 1 on
            // the item.
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.apply {
                text = "已确认"
            }
            holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
            BuryingPointUtils.uploadCustSpm(
                adapter.mContext,
                "100.14.19.2",
                "确认接收接力单",
                "查看客户分配列表页-确认接收接力单"
            )
        } else
            Toast.makeText(adapter.mContext as BaseActivity, "${response.message}", Toast.LENGTH_SHORT).show()
        (adapter.mContext as BaseActivity).closeLoadingView()
    }
}
