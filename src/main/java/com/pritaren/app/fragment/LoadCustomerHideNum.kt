/*
 * Fetches the hidden and unhidden customer counts for a type and, on the main thread, stores them
 * in the fragment's count fields for the page named by pageType. Counts are stored only when the
 * request succeeds and both values are non-null. STAR, CUSTOMER and PROSPECTIVE each map to their
 * own pair of fields, and any other ListType leaves every field unchanged, as does a failed
 * request.
 */
package com.pritaren.app.fragment

import com.pritaren.app.fragment.CustomerManagementFragment.ListType
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type is passed to the repository as it is; pageType only decides which fields take the result.
 */
suspend fun CustomerManagementFragment.loadCustomerHideNum(type: String,pageType:ListType) {
    val response = RepositoryCustomer().getCustomerHideNum(type)
    CoroutineScope(Dispatchers.Main).launch {
        if (response.isSuccess) {
            val data = response.data
            val hideNum = data?.hideNum
            val unHideNum = data?.unHideNum
            if(hideNum!=null&&unHideNum!=null){
                if(pageType==ListType.STAR){
                    // The labelled this points at the fragment receiver, not at the CoroutineScope
                    // that launch provides.
                    this@loadCustomerHideNum.starHideNum=hideNum
                    this@loadCustomerHideNum.starUnHideNum=unHideNum
                }
                if(pageType==ListType.CUSTOMER){
                    this@loadCustomerHideNum.signHideNum=hideNum
                    this@loadCustomerHideNum.signUnHideNum=unHideNum
                }
                if(pageType==ListType.PROSPECTIVE){
                    this@loadCustomerHideNum.prospectiveHideNum=hideNum
                    this@loadCustomerHideNum.prospectiveUnHideNum=unHideNum
                }
            }
        }
    }
}
