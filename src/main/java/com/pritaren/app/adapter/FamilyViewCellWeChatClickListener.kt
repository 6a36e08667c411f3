/*
 * Handles the WeChat button on a family row. It tries to open WeChat, and only when OpenUtils
 * reports success does it call CustomerUtils.addAgentConnect with the main contact's code and name
 * and the fixed value "2".
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.OpenUtils
import kotlin.jvm.internal.Ref

class FamilyViewCellWeChatClickListener(
    val info: CustomerSignPolicyItemInfo,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val memberAdapter: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (OpenUtils.openWeiXinApp(adapter.mContext)) {
            CustomerUtils.addAgentConnect(
                adapter.mContext,
                info.mainAgentCustCode,
                info.mainCustName,
                "2"
            )
        }

        // The tracking event is sent whether or not WeChat opened.
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext, "100.14.16.8", "发微信", "查看家庭列表页-微信联系主联系人"
        )
    }
}
