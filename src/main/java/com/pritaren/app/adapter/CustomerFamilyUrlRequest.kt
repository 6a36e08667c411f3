/*
 * Fetches a family URL through RepositoryCustomer. It then passes the response to
 * customerFamilyUrlResult on the main dispatcher.
 */
package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun customerFamilyUrlRequest(reqInfo: CustomerGetUrlReqInfo,customerAllTypeListAdapter: CustomerAllTypeListAdapter){
    val response = RepositoryCustomer().getUrl(reqInfo)
    CoroutineScope(Dispatchers.Main).launch {
        customerFamilyUrlResult(response,customerAllTypeListAdapter)
    }
}
