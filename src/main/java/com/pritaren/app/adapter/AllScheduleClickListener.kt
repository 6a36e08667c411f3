/*
 * Handles a tap on a customer's schedule strip. Depending on how many schedules the item has, it
 * opens either the customer's schedule list or a single schedule's detail page, passing the
 * customer code and schedule id, and then reports a tracking event.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils

class AllScheduleClickListener(
    private val item: CustomerSignPolicyItemInfo,
    private val timeTip: Any,
    private val tipBgResource: Int,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only a count above 1 opens the schedule list. A count of 1 or less, or a missing count,
        // opens the single detail page, so a count of 3 goes to clientDetailSchedule and a count
        // of 1 goes to scheduleDetail.
        if (item.scheduleNumber != null) {
            if (item.scheduleNumber!! > 1) {
                OpenUtils.getUrlJump(
                    adapter.mContext,
                    "clientDetailSchedule",
                    item.agentCustCode,
                    "",
                    item.scheduleId
                )
            } else {
                OpenUtils.getUrlJump(
                    adapter.mContext,
                    "scheduleDetail",
                    item.agentCustCode,
                    "",
                    item.scheduleId
                )
            }
        } else {
            OpenUtils.getUrlJump(
                adapter.mContext,
                "scheduleDetail",
                item.agentCustCode,
                "",
                item.scheduleId
            )
        }
        // The tracking event is sent on every tap, whichever page was opened, after the jump call
        // returns.
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext,
            "100.14.20.3",
            "查看全部日程(日程条)", "查看日程列表页-查看全部日程"
        )
    }
}
