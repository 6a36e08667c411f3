/*
 * Confirms that an assigned customer has been received when the row's button still reads 确认. It
 * sends the stored sales code and the item's customer code to the repository on an IO coroutine,
 * then updates the list, the item and the button on the main thread. The button label acts as the
 * state check, so a row that already shows 已确认 ignores taps.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllocationConfirmClickListener(
    private val item: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val textView = holder.itemView.findViewById<TextView>(R.id.item_btn)
        // The decision rests on the label text, not on item.confirm, and any other label makes the
        // tap do nothing.
        if (textView?.text == "确认") {
            (adapter.mContext as BaseActivity).loadingDialog
            // A new scope is created for each tap, so the request runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val customerRepository = RepositoryCustomer()
                val newAssignRequestInfo = NewAssignRequestInfo(MMKVUtils.decodeString(Global.salecode), item.custCode)
                val baseResponse = customerRepository.getConfirm(newAssignRequestInfo)
                // The result is handled on Main because the views, the toast and the adapter
                // callback below touch the UI.
                CoroutineScope(Dispatchers.Main).launch {
                    if (baseResponse.isSuccess) {
                        adapter.updateListener?.updateList()
                        // Setting confirm to 1 keeps the model in line with the new label if the
                        // row is bound again.
                        item.confirm = 1
                        holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "已确认"
                        holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                        BuryingPointUtils.uploadCustSpm(
                            adapter.mContext, "100.14.19.2",
                            "确认接收接力单", "查看客户分配列表页-确认接收接力单"
                        )
                    } else {
                        Toast.makeText(adapter.mContext as BaseActivity, baseResponse.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                    (adapter.mContext as BaseActivity).closeLoadingView()
                }
            }
        }
    }
}
