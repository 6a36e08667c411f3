/*
 * Handles a tap in the more-actions popup for a prospective customer cell. The "删除客户" (delete
 * customer) row hands the bound item to the adapter's deleteOneCust.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

class ProspectiveViewCellPopItemClickListener(private val adapter: CustomerStarListAdapter,
                                              private val signPolicyInfo: CustomerSignPolicyItemInfo) : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // Compared by display text; a null row or any other row name is ignored.
        if (customPopWindowInfo?.name == "删除客户") {
            //走删除意向客户接口
            adapter.deleteOneCust(adapter.mContext, signPolicyInfo)

        }
    }
}
