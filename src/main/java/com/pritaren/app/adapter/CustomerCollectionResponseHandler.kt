/*
 * Applies the server reply to a star toggle on a customer list row. On success it clears the row's
 * star flag and resets the row's collection icon from the customer's net-value tags. On success or
 * failure it then closes the activity's loading view and toasts the server message. All row state
 * is reached through owner.listener, which supplies the item info, the view holder and the
 * adapter.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * The reply is held in a Ref.ObjectRef and read through element inside handle, so the value used
 * is whatever the ref holds when handle runs.
 */
class CustomerCollectionResponseHandler(private val owner:CustomerCollectionRequestListener,
                                        private val response: Ref.ObjectRef<ApiResponseCustomer<Boolean?>>) {

    fun handle() {
        if (response.element.isSuccess) {
            // Only a successful reply marks the row as not starred; a failed one leaves both the
            // info and the icon as they were.
            owner.listener.info.star = "0"
            // 取消星标后按净值标签设置图标
            var noValueTag = false
            if (!owner.listener.info.customTagList.isNullOrEmpty()) {
                // The tags are checked in the order high, mid, low, so a list holding both "高净值"
                // and "低净值" gets the high icon.
                if (owner.listener.info.customTagList!!.contains("高净值")) {
                    //高净值
                    owner.listener.holder.itemView
                        .findViewById<ImageView>(R.id.item_collection)
                        .setImageResource(R.mipmap.star_val_high)
                } else if (owner.listener.info.customTagList!!.contains("中净值")) {
                    //中净值
                    owner.listener.holder.itemView
                        .findViewById<ImageView>(R.id.item_collection)
                        .setImageResource(R.mipmap.star_val_mid)
                } else if (owner.listener.info.customTagList!!.contains("低净值")) {
                    //低净值
                    owner.listener.holder.itemView
                        .findViewById<ImageView>(R.id.item_collection)
                        .setImageResource(R.mipmap.star_val_low)
                } else {
                    noValueTag = true
                }
            } else {
                noValueTag = true
            }
            // A matched tag icon is replaced by the plain icon only in meet mode when
            // meetCustomerInfo.customerLabel is 1. A null meetCustomerInfo makes that comparison
            // false, so the tag icon stays.
            if (!noValueTag) {
                if (owner.listener.adapter.meetMode) {
                    if (owner.listener.adapter.meetCustomerInfo?.customerLabel == 1) {
                        owner.listener.holder.itemView
                            .findViewById<ImageView>(R.id.item_collection)
                            .setImageResource(R.mipmap.custom_star_no)
                    }
                }
            } else {
                //无净值标签
                owner.listener.holder.itemView
                    .findViewById<ImageView>(R.id.item_collection)
                    .setImageResource(R.mipmap.custom_star_no)
            }
        }
        // A context that is not a BaseActivity skips closing the loading view, but the toast is
        // still shown.
        if (owner.listener.adapter.mContext is BaseActivity)
            (owner.listener.adapter.mContext as BaseActivity).closeLoadingView()
        ToastUtils.showToast(
            owner.listener.adapter.mContext, response.element.message.toString()
        )
    }

}
