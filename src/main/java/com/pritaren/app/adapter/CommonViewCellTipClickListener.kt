/*
 * Handles a tap on a customer tip cell by opening the page for editing the customer's detail info,
 * keyed by the agent customer code.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils
import kotlin.jvm.internal.Ref

class CommonViewCellTipClickListener(
    val info: CustomerSignPolicyItemInfo,
    val birthdayTip: Ref.ObjectRef<*>,
    val bType: Ref.ObjectRef<*>,
    val tipBgResource: Ref.IntRef,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OpenUtils.getUrlJump(adapter.mContext, "editEachItemDetailedInfo", info.agentCustCode)
        // The tracking event is uploaded after the jump is started, with a fixed event code and
        // Chinese labels for adjusting the birthday reminder.
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.18.3", "调整生日提醒(生日条)", "查看生日提醒列表页-进入客户基础信息-出生日期调整"
        )
    }
}
