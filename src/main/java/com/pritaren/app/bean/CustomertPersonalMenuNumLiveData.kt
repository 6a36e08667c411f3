/*
 * Holds one shared LiveData of customer personal-menu-number responses, built on first request so
 * observers and posters all reach the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponseCustomer

class CustomertPersonalMenuNumLiveData : MutableLiveData<ApiResponseCustomer<CustomerPersonalMenuNumInfo>>() {

    companion object {

        val instance: CustomertPersonalMenuNumLiveData

            @JvmName("instanceOf") get() = getInstance()
        private var personalMenuNumLiveData: CustomertPersonalMenuNumLiveData? = null

        fun getInstance(): CustomertPersonalMenuNumLiveData {
            // Created only when first requested; later calls return the stored object.
            if (personalMenuNumLiveData == null) {
                personalMenuNumLiveData = CustomertPersonalMenuNumLiveData()
            }
            return personalMenuNumLiveData!!
        }

    }
}
