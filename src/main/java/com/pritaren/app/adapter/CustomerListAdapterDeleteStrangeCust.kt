/*
 * Deletes a stranger-visit record once the user confirms a CommonCenterDialog. callBack sends the
 * visit id to RepositoryCustomer on the IO dispatcher. Back on the main thread, it rebuilds the
 * adapter's list without that record and closes the loading view.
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

/**
 * 点击删除来访记录
 */
class CustomerListAdapterDeleteStrangeCust(private val adapter: CustomerListAdapter, private val visitId: String): CommonCenterDialog.CommitCallBack {
    /**
     * 点击删除陌生拜访客户
     */
    override fun callBack() {
        val reqInfo = CustomerDeleteStrangReqInfo()
        reqInfo.visitId = visitId
        CoroutineScope(Dispatchers.Main).launch {
            (adapter.mContext as? BaseActivity)?.loadingDialog
        }

        // The network call runs off the main thread, and the result handling is posted back to
        // Main so the adapter is updated there.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val result = repository.deleteGuestInfo(reqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess()) {
                    val resultList = ArrayList<CustomerSignPolicyItemInfo>()
                    adapter.mList?.let {
                        for (i in it.indices) {
                            // Rows are matched by comparing pkId against visitId, so every row
                            // with that id is dropped. A null mList yields an empty list.
                            if (it[i].pkId != visitId){
                                resultList.add(it[i])
                            }
                        }
                    }

                    adapter.setList(resultList, adapter.cellType)
                }
                (adapter.mContext as? BaseActivity)?.closeLoadingView()
            }
        }
    }
}
