/*
 * One shared LiveData for value-rank API responses, so every observer reached through getInstance
 * sees the same posted value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomerPersonValueRankLiveData :
    MutableLiveData<ApiResponseCustomer<CustomerValueRankInfo>>() {

    companion object {
        private var infoLiveData: CustomerPersonValueRankLiveData? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): CustomerPersonValueRankLiveData {
            if (infoLiveData == null) {
                infoLiveData =
                    CustomerPersonValueRankLiveData()
            }
            return infoLiveData!!
        }

    }
}
