/*
 * Deletes one stranger customer from the starred-customer list. callBack sends a delete request
 * for visitId on an IO coroutine, then switches to the main thread. On success it rebuilds the
 * adapter's two-level group list without the matching item and uploads a tracking event. It closes
 * the loading view either way. The adapter is the shared state here: its mList is read, and the
 * result is written back through setList.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.LoadingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 删除陌生客户
 */
class DeleteStrangeCustCommitCallBack(private val visitId: String,private val adapter: CustomerStarListAdapter) : CommonCenterDialog.CommitCallBack {
    /**
     * Returns at once; the request, list update and loading-view close all happen later inside
     * launched coroutines.
     */
    override fun callBack() {
        val infoReq = CustomerDeleteStrangReqInfo()
        infoReq.visitId = visitId
        // Dispatchers.IO keeps the network call off the main thread; this new scope is not bound
        // to any view lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val deleteGuestInfo = RepositoryCustomer().deleteGuestInfo(infoReq)
            // Switches to Dispatchers.Main because the adapter and loading view must only be
            // touched from the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                if (deleteGuestInfo.isSuccess()) {

                    //删除完之后更新列表数据
                    val list = ArrayList<CustomerSignPolicyInfo>()
                    // Builds a new list instead of editing mList in place. It copies each group,
                    // keeping only items whose pkId differs from visitId, and needs mList and
                    // every group's list to be non-null. Example: with visitId v, groups A[x, v]
                    // and B[v] become just A[x], because B ends up empty.
                    for (i in 0 until adapter.mList!!.size) {
                        val signPolicyListInfo = adapter.mList!![i]
                        val corpName = signPolicyListInfo.name
                        val signPolicyItemInfoList = signPolicyListInfo.list!!
                        val secList = ArrayList<CustomerSignPolicyItemInfo>()
                        for (j in 0 until signPolicyItemInfoList.size) {
                            val signPolicyItemInfo = signPolicyItemInfoList[j]
                            if (signPolicyItemInfo.pkId != visitId) {
                                //把不需要删除的Item塞入二级结构
                                secList.add(signPolicyItemInfo)
                            }
                        }

                        //如果二级结构不为空，则把二级结构塞入一级结构
                        if (secList.isNotEmpty()) {
                            // Makes a new group object with the original name, so the group
                            // objects already in mList are not modified.
                            val secSignPolicyListInfo =
                                CustomerSignPolicyInfo(corpName, secList)
                            list.add(secSignPolicyListInfo)
                        }
                    }
                    // Swapping in the whole rebuilt list lets the adapter redraw with the deleted
                    // item and any emptied groups gone.
                    adapter.setList(list)
                    //陌生客户删除埋点
                    BuryingPointUtils.uploadCustSpm(
                        adapter.mContext,
                        "100.14.1.16",
                        "删除客户",
                        "查看星标客户列表页-点击更多操作-删除客户"
                    )
                }
                // Runs whether or not the delete succeeded, so the loading view closes on failure
                // too, with the list left unchanged.
                LoadingUtils.closeLoadingView(adapter.mContext)
            }
        }

    }
}
