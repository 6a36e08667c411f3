package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerBirthdayRefreshLiveData : MutableLiveData<Boolean?>() {
    companion object {
        private var infoLiveData: CustomerBirthdayRefreshLiveData? = null

        /**
         * The first read creates the instance; later reads return that same object, so all screens
         * share it.
         */
        val instance: CustomerBirthdayRefreshLiveData
            get() {
                if (infoLiveData == null) {
                    infoLiveData = CustomerBirthdayRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
