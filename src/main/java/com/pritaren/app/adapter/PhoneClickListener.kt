package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

class PhoneClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both the customer code and the name must be non-null here, or the forced unwraps throw
        // before any event is logged.
        CustomerUtils.getPhoneList(adapter.mContext, thisApply.agentCustCode!!, thisApply.custName!!)

        var spmA = "100.14.17.4"
        var spmB = "查看待处理保单列表页-电话联系客户"

        if (adapter.adapterType != null && adapter.adapterType == 3) {
            spmA = "100.14.20.4"
            spmB = "查看日程列表页-电话联系客户"
        }
        BuryingPointUtils.uploadCustSpm(adapter.mContext, spmA, "打电话", spmB)
    }
}
