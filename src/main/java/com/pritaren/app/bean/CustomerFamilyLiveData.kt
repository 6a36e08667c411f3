/*
 * Provides one shared LiveData for customer family page responses, created on the first
 * getInstance call so all callers observe the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerFamilyLiveData : MutableLiveData<ApiResponseCustomer<CustomerFamilyPageInfo>>() {
    companion object {
        private var customerFamilyLiveData: CustomerFamilyLiveData? =
            null
        fun getInstance(): CustomerFamilyLiveData {
                if (null == customerFamilyLiveData) {
                    customerFamilyLiveData =
                        CustomerFamilyLiveData()
                }
                // Nothing sets the field back to null, so the non-null assertion holds once it is
                // created.
                return customerFamilyLiveData!!
            }
    }
}
