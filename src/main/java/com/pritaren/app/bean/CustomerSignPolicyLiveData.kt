/*
 * Shares one LiveData of customer API responses carrying policy groups. The first getInstance call
 * creates it, and later calls return that same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerSignPolicyLiveData:MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>() {
    companion object {
        private var infoLiveData: CustomerSignPolicyLiveData? = null

        fun getInstance(): CustomerSignPolicyLiveData {
            if (null == infoLiveData) {
                infoLiveData = CustomerSignPolicyLiveData()
            }
            // Not null here, because the check above assigns it whenever it is missing.
            return infoLiveData!!
        }
    }
}
