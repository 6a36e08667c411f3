/*
 * Opens a row's detail page by passing the adapter context, the "clientDetail" key and the row's
 * haveAgentCustCode to OpenUtils.getUrlJump.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.OpenUtils

class StrangeDetailClickListener (
    private val info: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        OpenUtils.getUrlJump(adapter.mContext, "clientDetail",info.haveAgentCustCode)
    }
}
