/*
 * Applies a mark-star response to one customer row. On success it flags the item, swaps the star
 * icon and notifies the list listener. In every case it closes the loading view and shows the
 * server message.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.ToastUtils

suspend fun customerCommonStarResult(response: ApiResponseCustomer<Boolean?>, info: CustomerSignPolicyItemInfo, holder: RecyclerView.ViewHolder, customerAllTypeListAdapter: CustomerAllTypeListAdapter
){
    if(response.isSuccess){
        // Records the starred state in the item data itself, not only in the view.
        info.star ="1"
        holder.itemView.findViewById<ImageView>(R.id.item_collection).setImageResource(R.mipmap.custom_star_have)
        customerAllTypeListAdapter.updateListener?.updateList()
    }
    (customerAllTypeListAdapter.mContext as? BaseActivity?)?.closeLoadingView()
    // toString() turns a null message into the text "null".
    ToastUtils.showToast(customerAllTypeListAdapter.mContext,response.message.toString())
}
