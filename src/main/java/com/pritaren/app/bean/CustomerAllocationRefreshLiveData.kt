package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerAllocationRefreshLiveData : MutableLiveData<Boolean?>() {
    companion object {
        private var infoLiveData: CustomerAllocationRefreshLiveData? = null

        /**
         * Created on first access and then reused, so every observer and poster shares one
         * LiveData.
         */
        val instance: CustomerAllocationRefreshLiveData
            get() {
                if (infoLiveData == null) {
                    infoLiveData = CustomerAllocationRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
