/*
 * Deletes a visitor record once the center dialog is confirmed. The loading dialog is requested on
 * the main dispatcher while deleteGuestInfo runs on IO. The result is then handled back on main,
 * where the adapter list is rebuilt without the deleted visit.
 */
package com.pritaren.app.adapter

import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteStrangeCommitCallback (private val visitId :String, private val adapter: CustomerAllTypeListAdapter) : CommonCenterDialog.CommitCallBack {
    /**
     * 确认回调
     */
    override fun callBack() {
        val delReq = CustomerDeleteStrangReqInfo()
        delReq.visitId = visitId
        CoroutineScope(Dispatchers.Main).launch {
            (adapter.mContext as? BaseActivity)?.getLoadingDialog()
        }
        CoroutineScope(Dispatchers.IO).launch {
            val responseResult = RepositoryCustomer().deleteGuestInfo(delReq)
            CoroutineScope(Dispatchers.Main).launch {
                if(responseResult.isSuccess){
                    val mList:MutableList<CustomerSignPolicyItemInfo> = ArrayList()
                    if (!adapter.mList.isNullOrEmpty()){
                        for (i in adapter.mList!!.indices){
                            // Items whose pkId equals visitId are skipped, so every matching entry
                            // is removed. On a failed response this block is bypassed and the list
                            // stays as it was.
                            if (adapter.mList!![i].pkId == visitId){
                            } else {
                                mList.add(adapter.mList!![i])
                            }
                        }
                    }
                    adapter.setList(mList)
                }
                (adapter.mContext as? BaseActivity)?.closeLoadingView()
            }
        }
    }
}
