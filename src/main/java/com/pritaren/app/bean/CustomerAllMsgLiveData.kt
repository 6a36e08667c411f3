/*
 * Process-wide LiveData for all-type message search results, shared by every caller of
 * getInstance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerAllMsgLiveData : MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        private var infoLiveData: CustomerAllMsgLiveData? = null
        /**
         * Created on the first call, then the cached instance is returned on later calls.
         */
        fun getInstance(): CustomerAllMsgLiveData {
            if (infoLiveData == null) {
                infoLiveData = CustomerAllMsgLiveData()
            }
            return infoLiveData!!
        }
    }
}
