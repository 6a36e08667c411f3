/*
 * Opens the label-and-remarks dialog for a customer row and then reports a tracking event whose id
 * depends on the adapter's cell type. Saving a mark in the dialog posts true to the shared refresh
 * LiveData so that its observers can reload.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.utils.BuryingPointUtils

class RemarksClickListener(
    private val item: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        LabelRemarksDialog(
            adapter.mContext, true,
            item.agentCustCode,
            item.wxOpenid,
            item.wxUnionid,
            object : LabelRemarksDialog.AddMarkCallBackListener {
                override fun addMarkCallBack() {
                    CustomerBirthdayRefreshLiveData.instance.value = true
                }
                // Closing the dialog without adding a mark triggers no refresh.
                override fun unAddCallBack() {
                }
            }).doShow()

        // Tracking id depends on the list's cell type
        var spmB: String
        spmB = if (adapter.cellType == 3) {
            "100.14.18.18"
        } else {
            "100.14.17.13"
        }
        if (adapter.cellType == 2) {
            spmB = "100.14.20.13"
        }
        if (adapter.cellType == 4) {
            spmB = "100.14.1.17"
        }
        if (adapter.cellType == 5) {
            spmB = "100.14.2.19"
        }
        if (adapter.cellType == 6) {
            spmB = "100.14.3.20"
        }
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, spmB,
            "查看备注记录", "列表页—点击查看备注记录"
        )
    }
}
