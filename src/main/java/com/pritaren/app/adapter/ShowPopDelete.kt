/*
 * Deletes the customer behind one list row through the customer repository, then switches to the
 * main thread to show the result. On success it removes the row at outer.position from the
 * adapter's list, notifies the adapter, and may upload a tracking event chosen by cellType. In
 * every case it shows the server message and closes the activity's loading view.
 */
package com.pritaren.app.adapter

import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowPopDelete(private val outer: ShowPopDeleteTarget) {
    suspend fun invokeSuspend() {
        val response = RepositoryCustomer().deleteCust(CustomerDeleteCustReqInfo(agentCustCode = outer.item.agentCustCode))

        // The delete request has already finished here, and UI work is posted to Dispatchers.Main
        // in a new scope.
        CoroutineScope(Dispatchers.Main).launch {
            if (response.isSuccess) {
                // The row is removed before notifyItemRemoved so the adapter already sees the
                // shortened list when it is told that the position left.
                outer.outer.mList?.removeAt(outer.position)
                outer.outer.notifyItemRemoved(outer.position)
                var spmId = ""
                var pageName = ""
                // Types 1, 2, 3, 4 and 6 each set one tracking id and page name; any other
                // cellType leaves spmId empty, so no event is uploaded.
                if (outer.outer.cellType == 1) {
                    spmId = "100.14.17.12"
                    pageName = "待处理保单列表页"
                }
                if (outer.outer.cellType == 3) {
                    spmId = "100.14.18.17"
                    pageName = "生日列表页"
                }
                if (outer.outer.cellType == 2) {
                    spmId = "100.14.20.12"
                    pageName = "日程列表页"
                }
                if (outer.outer.cellType == 4) {
                    spmId = "100.14.1.16"
                    pageName = "星标客户表页"
                }
                if (outer.outer.cellType == 6) {
                    spmId = "100.14.3.19"
                    pageName = "准客户表页"
                }
                if (spmId.isNullOrEmpty().not()) BuryingPointUtils.uploadCustSpm(outer.outer.mContext, spmId, "删除客户", "APP-客户-$pageName-删除客户")
            }
            // This runs whether or not the delete succeeded.
            Toast.makeText(outer.outer.mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
            (outer.outer.mContext as? BaseActivity)?.closeLoadingView()
        }
    }
}
