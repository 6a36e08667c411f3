/*
 * Shares one process-wide LiveData holding a customer API response whose payload is a list of
 * CustomerSignPolicyInfo.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponseCustomer

class BirthdayRemindLiveData: MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>() {

    companion object
    {
        private var infoLiveData: BirthdayRemindLiveData? = null

        // Creates the instance on the first call and returns that same object afterwards, so every
        // observer and poster shares it.
        fun getInstance():BirthdayRemindLiveData
        {
            if (infoLiveData==null)
            {
                infoLiveData = BirthdayRemindLiveData()
            }
            return infoLiveData!!
        }
    }
}
