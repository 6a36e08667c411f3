/*
 * Keeps one shared LiveData carrying a response with a list of customer sign-policy entries.
 * getInstance creates it on the first call and returns it afterwards.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerStarLiveData : MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>() {

    companion object {
        /**
         * Stays null until getInstance first runs, then keeps that same object.
         */
        private var infoLiveData: CustomerStarLiveData? = null

        fun getInstance(): CustomerStarLiveData {
            if (infoLiveData == null){
                infoLiveData = CustomerStarLiveData()
            }
            return infoLiveData!!
        }
    }
}
