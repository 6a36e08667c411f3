/*
 * Process-wide LiveData for personal-type message search results, shared by every caller of
 * getInstance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerAllMPersonLiveData : MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        private var infoLiveData: CustomerAllMPersonLiveData? = null
        /**
         * Created on the first call, then the cached instance is returned on later calls.
         */
        fun getInstance(): CustomerAllMPersonLiveData {
            if (infoLiveData == null) {
                infoLiveData = CustomerAllMPersonLiveData()
            }
            return infoLiveData!!
        }
    }
}
