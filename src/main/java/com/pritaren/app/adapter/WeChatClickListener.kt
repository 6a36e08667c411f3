package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.OpenUtils

class WeChatClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (OpenUtils.openWeiXinApp(adapter.mContext)) {
            CustomerUtils.addAgentConnect(adapter.mContext, thisApply.agentCustCode, thisApply.custName, "2")
        }

        var spmA = "100.14.17.5"
        var spmB = "查看待处理保单列表页-微信联系客户"

        // For adapter type 3 both blocks run in order, so the event carries the values set by the
        // later block. Other types keep the pending-policy defaults.
        if (adapter.adapterType != null && adapter.adapterType == 3) {
            spmA = "100.14.18.10"
            spmB = "查看生日列表页-微信联系客户"
        }
        if (adapter.adapterType != null && adapter.adapterType == 3) {
            spmA = "100.14.20.5"
            spmB = "查看日程列表页-电话联系客户"
        }
        BuryingPointUtils.uploadCustSpm(adapter.mContext, spmA, "发微信", spmB)
    }
}
