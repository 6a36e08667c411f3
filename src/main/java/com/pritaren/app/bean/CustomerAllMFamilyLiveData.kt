/*
 * Shares one app-wide LiveData of customer responses, created on the first getInstance call and
 * reused after that.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerAllMFamilyLiveData : MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        private var infoLiveData: CustomerAllMFamilyLiveData? = null

        fun getInstance(): CustomerAllMFamilyLiveData {
            if (infoLiveData == null) {
                infoLiveData = CustomerAllMFamilyLiveData()
            }
            // Safe to force here because the branch above assigns it whenever it was null.
            return infoLiveData!!
        }
    }
}
