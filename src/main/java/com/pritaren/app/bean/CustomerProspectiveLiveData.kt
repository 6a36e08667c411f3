/*
 * Lazily creates one LiveData holding a customer response with a list of sign policy infos, so
 * separate screens share the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerProspectiveLiveData : MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>() {
    companion object {
        private var infoLiveData: CustomerProspectiveLiveData? = null

        fun getInstance(): CustomerProspectiveLiveData {
                if (null == infoLiveData) {
                    infoLiveData = CustomerProspectiveLiveData()
                }
                // Every later call returns this cached object, and its value persists with it.
                return infoLiveData!!
            }
    }
}
