/*
 * When the URL request succeeds, opens WebViewActivity with the returned URL under the "url"
 * extra. A failed response does nothing and shows no toast.
 */
package com.pritaren.app.adapter

import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.network.entity.ApiResponseCustomer
import org.jetbrains.anko.startActivity

suspend fun customerFamilyUrlResult(
    response: ApiResponseCustomer<String>,
    customerAllTypeListAdapter: CustomerAllTypeListAdapter
){
    if(response.isSuccess){
        customerAllTypeListAdapter.mContext.startActivity<WebViewActivity>("url" to response.data)
    }
}
