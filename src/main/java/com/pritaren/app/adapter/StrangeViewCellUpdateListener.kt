/*
 * After a stranger customer is un-starred, calls the adapter's updateListener, if set, so the list
 * reloads.
 */
package com.pritaren.app.adapter

import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

class StrangeViewCellUpdateListener(private val adapter: CustomerStarListAdapter) : CustomerUtils.UpdateListener {
    override fun updateList() {
        adapter.updateListener?.updateList()
        // The un-star tracking event is uploaded whether or not a listener was present.
        BuryingPointUtils.uploadCustSpm(
            adapter.mContext,
            "100.14.1.3",
            "取消标记星客户",
            "查看星标客户列表页-取消标记星客户"
        )
    }
}
