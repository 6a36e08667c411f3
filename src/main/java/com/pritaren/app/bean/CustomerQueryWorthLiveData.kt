/*
 * Keeps a single shared LiveData for the customer value rank response, created on the first
 * getInstance call and reused after that.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerQueryWorthLiveData : MutableLiveData<ApiResponseCustomer<CustomerValueRankInfo>>() {
    companion object {
        private var customQueryWorthLiveData: CustomerQueryWorthLiveData? = null

        fun getInstance(): CustomerQueryWorthLiveData {
                if (null == customQueryWorthLiveData) {
                    customQueryWorthLiveData = CustomerQueryWorthLiveData()
                }
                // Every caller after the first receives this same object, so all observers share
                // its latest value.
                return customQueryWorthLiveData!!
            }
    }
}
