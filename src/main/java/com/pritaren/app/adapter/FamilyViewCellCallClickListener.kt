/*
 * Handles the call button on a family row. It asks the adapter to phone the contact described by
 * info, then uploads a tracking event for calling the main contact.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import kotlin.jvm.internal.Ref

class FamilyViewCellCallClickListener(
    val info: CustomerSignPolicyItemInfo,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val memberAdapter: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callPhone(info)
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.16.7", "打电话", "查看家庭列表页-电话联系主联系人"
        )
    }
}
