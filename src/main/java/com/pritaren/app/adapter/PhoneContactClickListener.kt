/*
 * Starts a phone contact for the row's customer through CustomerUtils.getPhoneList, then uploads a
 * "打电话" event. The event's point code and page name are picked from adapter.cellType.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

class PhoneContactClickListener(val info:CustomerSignPolicyItemInfo,
                                val adapter:CustomerListAdapter,
                                val holder: RecyclerView.ViewHolder,
                                val position:Int):View.OnClickListener {

    override fun onClick(v: View?) {

        // The !! operators throw a NullPointerException if agentCustCode or custName is null, so
        // neither the lookup nor the event happens.
        CustomerUtils.getPhoneList(
            adapter.mContext, info.agentCustCode!!,
            info.custName!!
        )
        //客戶列表-待處理保單列表頁-打電話-電話聯系客戶
        var buried_point_code: String = ""
        var page_name: String = ""
        if (adapter.cellType == 2) {
            buried_point_code = "100.14.20.4"
            page_name = "日程列表页"
        } else {
            buried_point_code = "100.14.17.4"
            page_name = "待处理保单列表页"
        }
        if (adapter.cellType == 3) {
            buried_point_code = "100.14.18.9"
            page_name = "生日提醒列表页"
        }
        if (adapter.cellType == 4) {
            buried_point_code = "100.14.1.6"
            page_name = "星标客户表页"
        }
        if (adapter.cellType == 5) {
            buried_point_code = "100.14.2.9"
            page_name = "个人客户列表"
        }
        if (adapter.cellType == 6) {
            buried_point_code = "100.14.3.9"
            page_name = "准客户表页"
        }
        // The page name is inserted into the description; for cellType 5 it reads
        // "APP-客户-个人客户列表-电话联系客户".
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, buried_point_code,
            "打电话", "APP-客户-${page_name}-电话联系客户"
        )
    }

}
