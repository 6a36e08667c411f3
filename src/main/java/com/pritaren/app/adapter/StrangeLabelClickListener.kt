/*
 * Forwards a label tap to the adapter's addLabelsMark with the row's agentCustCode, wxOpenid and
 * wxUnionid, passing true as the last argument.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

class StrangeLabelClickListener (
    private val info: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.addLabelsMark(info.agentCustCode,info.wxOpenid,info.wxUnionid,true)
    }
}
