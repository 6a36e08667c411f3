/*
 * Provides one shared LiveData holding a customer-message API response; getInstance creates it on
 * first call and returns that same object afterwards, so every observer and poster shares it.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerToDoHideLiveData :
    MutableLiveData<ApiResponseCustomer<CustomerAllMsgDataInfo>>() {
    companion object {
        private var infoLiveData: CustomerToDoHideLiveData? = null
        fun getInstance() = if (infoLiveData == null) {
            infoLiveData = CustomerToDoHideLiveData()
            infoLiveData!!
        } else {
            infoLiveData!!
        }
    }
}
