/*
 * Holds one Boolean LiveData, created on the first getInstance call and reused afterwards, so
 * every holder observes and sets the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerBirthdayRefreshLiveData : MutableLiveData<Boolean?>() {
    companion object {
        val instance: CustomerBirthdayRefreshLiveData
            /**
             * Renamed for the JVM so it cannot clash with getInstance().
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: CustomerBirthdayRefreshLiveData? = null

        fun getInstance(): CustomerBirthdayRefreshLiveData {
                if (infoLiveData == null) {
                    infoLiveData = CustomerBirthdayRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
