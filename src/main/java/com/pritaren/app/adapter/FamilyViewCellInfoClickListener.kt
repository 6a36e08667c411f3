/*
 * Opens the family's detail page when the row is tapped, naming the target by info.urlname and
 * passing an empty string and the family code; it implements the base class's onClickListener hook
 * instead of onClick.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import kotlin.jvm.internal.Ref

class FamilyViewCellInfoClickListener(
    val info: CustomerSignPolicyItemInfo,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val memberAdapter: Ref.ObjectRef<*>
) : PreventDoubleClickListener() {
    override fun onClickListener(v: View?) {
        OpenUtils.getUrlJump(adapter.mContext, info.urlname, "", info.familyCode)
    }
}
