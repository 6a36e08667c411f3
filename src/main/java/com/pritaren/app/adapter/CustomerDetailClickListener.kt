package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils

class CustomerDetailClickListener(val info:CustomerSignPolicyItemInfo,
                                  val adapter:CustomerListAdapter,
                                  val holder: RecyclerView.ViewHolder,
                                  val position:Int):View.OnClickListener {

    override fun onClick(v: View?) {
        // Navigation runs first and does not depend on cellType, so every tap opens the detail
        // page even when no event is logged.
        OpenUtils.getUrlJump(
                adapter.mContext,
                "clientDetail",
                info.agentCustCode,
                ""
            )
            // The cellType values tested are all distinct, so at most one event fires per tap, and
            // a cellType of 1 or any untested value logs nothing. Only this branch passes a fifth,
            // list-name argument.
            if (adapter.cellType == 0) {
                // 待处理保单
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "待处理保单客户详情页", "查看待处理保单列表页-查看客户详情页面",
                    "待处理保单客户列表"
                )
            }
            if (adapter.cellType == 3) {
                //生日提醒列表
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "生日提醒列客户详情页", "查看生日提醒列表页-查看客户详情页面"
                )
            }
            if (adapter.cellType == 2) {
                //日程客户列表
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "日程客户详情页", "日程客户列表页-查看客户详情页面"
                )
            }
            if (adapter.cellType == 4) {
                //星标客户列表
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "星标客户详情页", "星标客户列表页-查看客户详情页面"
                )
            }
            if (adapter.cellType == 5) {
                //客户
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "客户详情页", "客户列表页-查看客户详情页面"
                )
            }
            if (adapter.cellType == 6) {
                //准客户
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext, "100.14.1.2",
                    "准客户详情页", "准客户列表页-查看客户详情页面"
                )
            }
    }

}
