package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils

class ClientDetailClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        OpenUtils.getUrlJump(adapter.mContext, "clientDetail", thisApply.agentCustCode,"")


        // Only adapter types 0, 2 and 3 log an event. Any other type, including null, still
        // navigates to the detail page but logs nothing.
        if (adapter.adapterType != null && adapter.adapterType == 0) {
            BuryingPointUtils.uploadCustSpm(adapter.mContext, "100.14.1.2", "待处理保单客户详情页", "查看待处理保单列表页-查看客户详情页面", "待处理保单客户列表")
        }
        if (adapter.adapterType != null && adapter.adapterType == 2) {
            BuryingPointUtils.uploadCustSpm(adapter.mContext, "100.14.1.2", "生日提醒列客户详情页", "查看生日提醒列表页-查看客户详情页面")
        }
        if (adapter.adapterType != null && adapter.adapterType == 3) {
            BuryingPointUtils.uploadCustSpm(adapter.mContext, "100.14.1.2", "日程客户详情页", "日程客户详情页-查看客户详情页面")
        }
    }
}
