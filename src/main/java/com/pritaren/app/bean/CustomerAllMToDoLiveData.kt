/*
 * Process-wide LiveData for to-do-type message search results, shared by every caller of
 * getInstance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerAllMToDoLiveData : MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        private var infoLiveData: CustomerAllMToDoLiveData? = null
        /**
         * Created on the first call, then the cached instance is returned on later calls.
         */
        fun getInstance(): CustomerAllMToDoLiveData {
            if (infoLiveData == null) {
                infoLiveData = CustomerAllMToDoLiveData()
            }
            return infoLiveData!!
        }
    }
}
