/*
 * Bridges a color-text dialog's commit to the list adapter: confirming calls shareToWX on the
 * policy item captured at construction.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonColorTextDialog

class AllocationShareCallback(private val adapter: CustomerAllTypeListAdapter, private val signPolicyInfo: CustomerSignPolicyItemInfo) : CommonColorTextDialog.CommitCallBack {
    /**
     * 分配分享
     */
    override fun callBack() {
        adapter.shareToWX(signPolicyInfo)
    }
}
