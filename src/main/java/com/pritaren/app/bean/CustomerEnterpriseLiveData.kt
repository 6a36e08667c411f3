/*
 * Shares one LiveData of customer family list responses, created on the first getInstance call and
 * returned on every later call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerEnterpriseLiveData : MutableLiveData<ApiResponseCustomer<List<CustomerFamilyListInfo>>>() {
    companion object{

        /**
         * Once set it stays for the process lifetime, since nothing here clears it.
         */
        private var customerEnterpriseLiveData: CustomerEnterpriseLiveData? = null

        fun getInstance(): CustomerEnterpriseLiveData {
            customerEnterpriseLiveData?.let {
                return it
            }

            customerEnterpriseLiveData = CustomerEnterpriseLiveData()
            return customerEnterpriseLiveData!!
        }
    }
}
