/*
 * Opens the customer's policy list when a policy cell is tapped. It passes the agent customer
 * code, two nulls, the fixed value "DCL" and the customer's code and name through
 * OpenUtils.getUrlJump.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.OpenUtils
import kotlin.jvm.internal.Ref

class CommonViewCellPolicyClickListener(
    val info: CustomerSignPolicyItemInfo,
    val policyTip: Ref.ObjectRef<*>,
    val tipBgResource: Ref.IntRef,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OpenUtils.getUrlJump(
            adapter.mContext,
            "policyList",
            info.agentCustCode,
            null,
            null,
            "DCL",
            info.custCode,
            info.custName
        )
    }
}
