/*
 * Removes one customer from the adapter's list after a delete is confirmed, by building a new list
 * without it and handing it to setList.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.DeleteCustUtils

class DeleteOneCustCallback (private val adapter: CustomerAllTypeListAdapter, private val signPolicyInfo: CustomerSignPolicyItemInfo) : DeleteCustUtils.DeleteCallBackListener {
    /**
     * 删除客户
     */
    override fun deleteCallBack() {
        val mList:MutableList<CustomerSignPolicyItemInfo> = ArrayList()
        if (!adapter.mList.isNullOrEmpty()){
            for (i in adapter.mList!!.indices){
                // The comparison uses equals, so every entry equal to signPolicyInfo is dropped. A
                // null or empty adapter list results in an empty list.
                if (adapter.mList!![i] != signPolicyInfo){
                    mList.add(adapter.mList!![i])
                }
            }
        }
        adapter.setList(mList)
    }

    override fun unDelCallBack() {
    }
}
