/*
 * Handles the WeChat contact button by trying to open the WeChat app. Only when that succeeds does
 * it record an agent-customer connection of type "2". A "发微信" event is uploaded in every case,
 * with the point code and page name picked from adapter.cellType.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.OpenUtils

class WeChatContactClickListener(val info:CustomerSignPolicyItemInfo,
                                 val adapter:CustomerListAdapter,
                                 val holder: RecyclerView.ViewHolder,
                                 val position:Int):View.OnClickListener {

    override fun onClick(v: View?) {
        // The connection is recorded only if the open call reports success, but the tracking below
        // still runs after a failure.
        val isSuccess = OpenUtils.openWeiXinApp(adapter.mContext)
        if (isSuccess) {
            CustomerUtils.addAgentConnect(
                adapter.mContext,
                info.agentCustCode,
                info.custName,
                "2"
            )
        }
        // Declared without an initial value; the if/else that follows assigns both variables on
        // every path, which Kotlin requires before they are read.
        var buried_point_code: String
        var page_name: String
        if (adapter.cellType == 3) {
            buried_point_code = "100.14.18.10"
            page_name = "生日列表页"
        } else {
            buried_point_code = "100.14.17.5"
            page_name = "待处理保单列表页"
        }
        if (adapter.cellType == 2) {
            buried_point_code = "100.14.20.5"
            page_name = "日程列表页"
        }
        if (adapter.cellType == 4) {
            buried_point_code = "100.14.1.7"
            page_name = "星标客户表页"
        }
        if (adapter.cellType == 5) {
            buried_point_code = "100.14.2.10"
            page_name = "个人客户列表"
        }
        if (adapter.cellType == 6) {
            buried_point_code = "100.14.3.10"
            page_name = "准客户表页"
        }
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, buried_point_code,
            "发微信", "APP-客户-${page_name}-微信联系客户"
        )
    }

}
