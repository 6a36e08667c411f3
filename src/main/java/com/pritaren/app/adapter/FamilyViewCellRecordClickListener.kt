/*
 * Opens the family communication-record page when its button is tapped, keyed by the main
 * contact's agent customer code and the family code, then uploads a tracking event for that
 * button.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils
import kotlin.jvm.internal.Ref

class FamilyViewCellRecordClickListener(
    val info: CustomerSignPolicyItemInfo,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val memberAdapter: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OpenUtils.getUrlJump(
            adapter.mContext,
            "recordCommunicationFamily",
            info.mainAgentCustCode,
            info.familyCode
        )
        // Tracking follows the jump on every click.
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.16.9", "沟通记录", "查看家庭列表页-点击沟通记录按钮"
        )
    }
}
