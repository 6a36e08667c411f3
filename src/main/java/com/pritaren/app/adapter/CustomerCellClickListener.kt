/*
 * Toggles a customer's star mark from a list cell. Each click reads the item's star flag, shows a
 * loading dialog, and calls the repository on the IO dispatcher to mark or unmark the customer. It
 * then switches to Main to update the item and its cell, close the dialog and toast the server
 * message. It also uploads a tracking event whose code and page label are picked from the
 * adapter's cellType.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor captures the item, its adapter and its view holder when the cell is bound.
 * Clicks then act on that same item object.
 */
class CustomerCellClickListener(
    item: CustomerSignPolicyItemInfo,
    bean: CustomerListAdapter,
    viewHolder: RecyclerView.ViewHolder,
    position: Int
) : View.OnClickListener {

    private val data = item
    private val adapterbean = bean
    val viewHolder = viewHolder
    private val adapterPosition = position

    override fun onClick(v: View?) {
        val reqInfo = CustomerCancelMarkStarReqInfo(data.agentId, data.agentCustCode)

        // A star value of "1" means the customer is already starred, so this branch unmarks. Any
        // other value takes the mark branch.
        if (data.star == "1") {
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            coroutineScope.launch {
                // The loading dialog is shown only when the adapter's context is a BaseActivity.
                // Other contexts get no dialog but still get the toast.
                if (adapterbean.mContext is BaseActivity) {
                    (adapterbean.mContext as BaseActivity).getLoadingDialog()
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                val res = RepositoryCustomer().cancelMarkStarTarget(reqInfo)
                // The result is handled in a Main scope because the item, the adapter and the
                // toast are touched there.
                CoroutineScope(Dispatchers.Main).launch {
                    if (res.isSuccess()) {
                        data.star = "0"
                        // The position is read from the holder when the response arrives, since
                        // the cell may have moved since it was bound. If the holder is no longer
                        // bound, NO_POSITION skips the refresh, but the item flag is still
                        // updated.
                        val pos = viewHolder.bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) adapterbean.notifyItemChanged(pos)
                    }
                    if (adapterbean.mContext is BaseActivity)
                        (adapterbean.mContext as BaseActivity).closeLoadingView()

                    // The toast shows on success and on failure alike.
                    ToastUtils.showToast(
                        adapterbean.mContext, res.message.toString()
                    )
                }
            }

            // Tracking point and page name depend on the list this cell is shown in
            var spm = "100.14.17.16"
            var page = "待处理保单列表页"

            if (adapterbean.cellType == 3) {
                spm = "100.14.18.21"
                page = "生日提醒列表页"
            }

            if (adapterbean.cellType == 2) {
                spm = "100.14.20.16"
                page = "日程列表页"
            }

            if (adapterbean.cellType == 4) {
                spm = "100.14.1.3"
                page = "星标客户表页"
            }

            if (adapterbean.cellType == 5) {
                spm = "100.14.2.4"
                page = "个人客户列表"
            }

            if (adapterbean.cellType == 6) {
                spm = "100.14.3.4"
                page = "准客户表页"
            }

            if (adapterbean.cellType == 7) {
                spm = "100.14.4.4"
                page = "陌生客户列表页"
            }
            // The event is uploaded right after the request is launched, whatever the request's
            // outcome.
            BuryingPointUtils.uploadCustSpm(
                adapterbean.mContext,spm,"取消标记星客户","APP-客户-$page-取消标记星客户"
            )

        } else {
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            coroutineScope.launch {
                if (adapterbean.mContext is BaseActivity) {
                    (adapterbean.mContext as BaseActivity).getLoadingDialog()
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                var res = RepositoryCustomer().markStarTarget(reqInfo)

                CoroutineScope(Dispatchers.Main).launch {
                    if (res.isSuccess()) {
                        // Unlike the cancel branch, this branch sets the star icon directly on the
                        // cell's ImageView rather than asking the adapter to rebind.
                        data.star = "1"
                        (viewHolder.itemView.findViewById<ImageView>(R.id.item_collection)).setImageResource(
                            R.mipmap.custom_star_have
                        )
                    }
                    if (adapterbean.mContext is BaseActivity)
                        (adapterbean.mContext as BaseActivity).closeLoadingView()

                    ToastUtils.showToast(
                        adapterbean.mContext, res.message.toString()
                    )
                }
            }
            var spm = "100.14.17.15"
            var page = "待处理保单列表页"

            if (adapterbean.cellType == 3) {
                spm = "100.14.18.20"
                page = "生日提醒列表页"
            }
            if (adapterbean.cellType == 2) {
                spm = "100.14.20.15"
                page = "日程列表页"
            }
            if (adapterbean.cellType == 5) {
                spm = "100.14.2.3"
                page = "个人客户列表"
            }

            if (adapterbean.cellType == 6) {
                spm = "100.14.3.3"
                page = "准客户表页"
            }

            if (adapterbean.cellType == 7) {
                spm = "100.14.4.3"
                page = "陌生客户列表页"
            }

            BuryingPointUtils.uploadCustSpm(
                adapterbean.mContext,spm,"标记星客户","APP-客户-$page-标记星客户"
            )

        }
    }
}
