/*
 * Handles a tap in the more-actions popup for a stranger customer. The "删除客户" (delete customer)
 * row passes only the item's pkId, not the whole item, to the adapter's deleteStrangeCust.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CustomListMorePopWindow

class StrangeViewCellPopItemClickListener(private val adapter: CustomerStarListAdapter,
                                          private val signPolicyInfo: CustomerSignPolicyItemInfo) : CustomListMorePopWindow.OnRowItemClickListener {
    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
        // Matched on display text; a null row or any other label is ignored.
        if (customPopWindowInfo?.name == "删除客户") {
            //走删除陌生客户接口
            adapter.deleteStrangeCust(signPolicyInfo.pkId)

        }
    }
}
