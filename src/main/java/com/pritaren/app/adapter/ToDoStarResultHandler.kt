package com.pritaren.app.adapter

import android.widget.ImageView

import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.ToastUtils

import kotlin.jvm.internal.Ref

class ToDoStarResultHandler {

    suspend fun invokeSuspend(
        thisApply: ToDoItemInfo,
        holder: MyBaseAdapter.MyHolder,
        adapter: ToDoListAdapter,
        response: Ref.ObjectRef<*>,
    ) {


        // The response is read from the Ref holder and must be an ApiResponseCustomer, or the cast
        // throws.
        if ((response.element as ApiResponseCustomer<*>).isSuccess()) {
            thisApply.star = "0"
            // After un-starring, show the icon matching the customer's net-value tag, or the empty star
           if (thisApply.customTagList == null || thisApply.customTagList!!.isEmpty() || (!thisApply.customTagList!!.contains("高净值") && !thisApply.customTagList!!.contains(
                    "中净值"
                ) && !thisApply.customTagList!!.contains("低净值"))
            ) {
               holder.itemView.findViewById<ImageView>(R.id.item_collection)
                   .setImageResource(R.mipmap.custom_star_no)
           } else if (thisApply.customTagList!!.contains("高净值")) {
               holder.itemView.findViewById<ImageView>(R.id.item_collection)
                   .setImageResource(R.mipmap.star_val_high)
           } else if (thisApply.customTagList!!.contains("中净值")) {
               holder.itemView.findViewById<ImageView>(R.id.item_collection)
                   .setImageResource(R.mipmap.star_val_mid)
           } else if (thisApply.customTagList!!.contains("低净值")) {
               holder.itemView.findViewById<ImageView>(R.id.item_collection)
                   .setImageResource(R.mipmap.star_val_low)
           }
        }
        (adapter.mContext as? BaseActivity)?.closeLoadingView()
        ToastUtils.showToast(adapter.mContext, (response.element as ApiResponseCustomer<*>).message.toString())
    }
}
