/*
 * Keeps a second shared LiveData with the same payload type, kept apart from the star holder.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerStrangeLiveData : MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>(){

    companion object {
        private var infoLiveData: CustomerStrangeLiveData? = null

        /**
         * Creates the instance on the first call, so every caller observes and posts to one
         * object.
         */
        fun getInstance(): CustomerStrangeLiveData {
            if (infoLiveData == null){
                infoLiveData = CustomerStrangeLiveData()
            }
            return infoLiveData!!
        }
    }
}
