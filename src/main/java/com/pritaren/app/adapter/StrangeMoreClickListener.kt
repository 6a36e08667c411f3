/*
 * Builds and shows the "more" pop-up for a row, anchored under its bt_more_strange view. The menu
 * always offers adding a note. It offers unbinding only when state is "0" and deletion only when
 * haveCustName is null or empty. The pop-up receives the row's identifiers and forwards its
 * refresh callback to the adapter's update listener, and choosing delete calls deleteStrangeCust
 * with the row's pkId.
 */
package com.pritaren.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.views.MediumBoldTextView

class StrangeMoreClickListener (
    private val info: CustomerSignPolicyItemInfo,
    private val adapter: CustomerListAdapter,
    private val holder: RecyclerView.ViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        val customInfos: ArrayList<CustomerPopWindowInfo> = ArrayList<CustomerPopWindowInfo>()
        customInfos.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
        if (info.state == "0") {
            customInfos.add(CustomerPopWindowInfo("解绑客户", R.mipmap.icon_cust_unconnect))
        }
        // Delete is only offered when no linked customer name is present
        if (info.haveCustName == null || info.haveCustName.let {
                it?.length
            } == 0) {
            customInfos.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
        }
        var lmPopWindow = CustomListMorePopWindow(adapter.mContext)
        lmPopWindow.setData(customInfos)
        lmPopWindow.setInfo(info.agentCustCode, info.custName, info.wxOpenid, info.wxUnionid, null, null, info.haveAgentCustCode, null,"4")
        lmPopWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                if (adapter.getUpdateListener() != null) {
                    adapter.getUpdateListener()!!.updateList()
                }
            }
        })
        lmPopWindow.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
            override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                // Only deletion is handled here, and any other picked name passes through the when
                // without action.
                when (customPopWindowInfo?.name) {
                    "删除客户" -> {
                        adapter.deleteStrangeCust(info.pkId);
                    }
                }
            }
        })
        lmPopWindow.inRight(false)
        lmPopWindow.showAsDropDown(holder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more_strange))
        // This runs after showAsDropDown because PopupWindow sets isAboveAnchor only once the
        // window has been placed.
        lmPopWindow.isAbove(lmPopWindow.isAboveAnchor)
    }

}
