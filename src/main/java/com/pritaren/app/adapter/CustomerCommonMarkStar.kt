/*
 * Sends a mark-star request for one customer row, then hands the response to
 * customerCommonStarResult. That function updates the row's icon and the list.
 */
package com.pritaren.app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun customerCommonMarkStar(reqInfo: CustomerCancelMarkStarReqInfo, info: CustomerSignPolicyItemInfo, holder: RecyclerView.ViewHolder, customerAllTypeListAdapter: CustomerAllTypeListAdapter){
    val repositoryCustomer = RepositoryCustomer()
    val response = repositoryCustomer.markStarTarget(reqInfo)
    // The result handler changes the row's ImageView and shows a toast, so it is launched on the
    // main dispatcher rather than run in the caller's context.
    CoroutineScope(Dispatchers.Main).launch {
        //关闭提示框
        customerCommonStarResult(response,info,holder,customerAllTypeListAdapter)
    }
}
