/*
 * Routes a tap on a to-do row to a screen chosen by the adapter's adapterType, passing the row's
 * customer fields to OpenUtils.getUrlJump. Type 0 opens the policy list. Type 2 opens the customer
 * detail edit and logs a tracking event. Type 3 opens schedules and logs an event. A null or any
 * other type does nothing. The constructor stores the item, adapter, holder and position, but
 * onClick reads only travelInfo and adapter.
 */
package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils

/**
 * 待办事项—点击事件
 */
class ToDoItemClickListener : View.OnClickListener {
    var holder: MyBaseAdapter.MyHolder? = null
    var travelInfo: ToDoItemInfo
    var position = 0
    var adapter: ToDoListAdapter
    override fun onClick(v: View) {
        if (adapter.adapterType == null || adapter.adapterType != 0) {
            if (adapter.adapterType == null || adapter.adapterType != 2) {
                if (adapter.adapterType != null && adapter.adapterType == 3) {
                     // A scheduleNumber of 2 or more opens the customer's schedule list. Null, 0
                     // or 1 opens the single schedule detail, and both jumps pass scheduleId.
                     if (travelInfo.scheduleNumber !=null && travelInfo.scheduleNumber!! > 1L) {
//                    //多个日程
                         OpenUtils.getUrlJump(adapter.mContext, "clientDetailSchedule", travelInfo.agentCustCode,"", travelInfo.scheduleId)
                     } else {
//                    //单个日程
                         OpenUtils.getUrlJump(adapter.mContext, "scheduleDetail", travelInfo.agentCustCode, "", travelInfo.scheduleId)
                     }
//                    //埋点
                    BuryingPointUtils.uploadCustSpm(
                        adapter.mContext,
                        "100.14.20.3",
                        "查看全部日程(日程条)",
                        "查看日程列表页-查看全部日程"
                    )

                }
            } else {
                OpenUtils.getUrlJump(
                    adapter.mContext, "editEachItemDetailedInfo",
                    travelInfo.agentCustCode
                )
//            //埋点
                BuryingPointUtils.uploadCustSpm(
                    adapter.mContext,
                    "100.14.18.3",
                    "调整生日提醒(生日条)",
                        "查看生日提醒列表页-进入客户基础信息-出生日期调整"
                    )
            }
        } else {

            OpenUtils.getUrlJump(adapter.mContext, "policyList", travelInfo.agentCustCode,  "", "", "DCL", travelInfo.custCode, travelInfo.custName)

        }

    }

    constructor(
        info: ToDoItemInfo,
        adapter: ToDoListAdapter,
        holder: MyBaseAdapter.MyHolder,
        position: Int
    ) {
        this.travelInfo = info
        this.adapter = adapter
        this.holder = holder
        this.position = position
    }


}
