/*
 * Lazily creates one LiveData of customer message responses, which every getInstance caller then
 * shares.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerAllMPersonHideLiveData : MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        /**
         * Held in the companion, so posted values persist across observers.
         */
        private var infoLiveData: CustomerAllMPersonHideLiveData? = null
        fun getInstance(): CustomerAllMPersonHideLiveData {
            if (infoLiveData == null) {
                infoLiveData = CustomerAllMPersonHideLiveData()
            }
            return infoLiveData!!
        }
    }
}
