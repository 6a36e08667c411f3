/*
 * Removes a customer's star mark through the repository, then updates the row on the main thread.
 * The suspend call runs in the caller's coroutine context. A separately launched main-thread block
 * then uses the response: it resets the star icon, closes the loading view and toasts the server
 * message, whether the request succeeded or not.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun cancelMarkStar(
    reqInfo: CustomerCancelMarkStarReqInfo,
    info: CustomerSignPolicyItemInfo,
    holder: RecyclerView.ViewHolder,
    adapter: CustomerAllTypeListAdapter
) {
    // The request finishes before the main-thread block is launched, so the block only ever reads
    // a complete response.
    val response = RepositoryCustomer().cancelMarkStarTarget(reqInfo)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.isSuccess) {
            info.star = "0"
            // 更新视图
            // isRefresh stays true when no net-value tag decides the icon
            var isRefresh = true
            // Tags are checked in the order high, mid, low, and the first match sets the icon; a
            // list holding both 中净值 and 高净值 gets star_val_high. A null or empty list, or one with
            // none of the three tags, leaves isRefresh true.
            info.customTagList?.let {
                if (it.isNotEmpty()) {
                    if (it.contains("高净值")) {
                        isRefresh = false
                        holder.itemView.findViewById<ImageView>(R.id.item_collection).setImageResource(R.mipmap.star_val_high)
                    } else if (it.contains("中净值")) {
                        isRefresh = false
                        holder.itemView.findViewById<ImageView>(R.id.item_collection).setImageResource(R.mipmap.star_val_mid)
                    } else if (it.contains("低净值")) {
                        isRefresh = false
                        holder.itemView.findViewById<ImageView>(R.id.item_collection).setImageResource(R.mipmap.star_val_low)
                    }
                }
            }
            if (isRefresh) {
                holder.itemView.findViewById<ImageView>(R.id.item_collection)
                    .setImageResource(R.mipmap.custom_star_no)
            } else {
                // A tag icon is replaced by the plain no-star icon when the adapter is in meet
                // mode and its meet customer has label 1; a null meetCustomerInfo skips this.
                if (adapter.meetMode && adapter.meetCustomerInfo?.customerLabel == 1) {
                    holder.itemView.findViewById<ImageView>(R.id.item_collection)
                        .setImageResource(R.mipmap.custom_star_no)
                }
            }
            // The list listener is notified only after a successful request.
            adapter.updateListener?.updateList()
        }
        (adapter.mContext as? BaseActivity)?.closeLoadingView()
        ToastUtils.showToast(adapter.mContext, response.message.toString())
    }
}
