/*
 * Shares one lazily created Boolean LiveData with every caller of getInstance or instance, so a
 * value set anywhere reaches all its observers.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerAllocationRefreshLiveData : MutableLiveData<Boolean?>() {
    companion object {
        val instance: CustomerAllocationRefreshLiveData
            /**
             * JvmName stops this getter clashing with getInstance() on the JVM.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: CustomerAllocationRefreshLiveData? = null

        fun getInstance(): CustomerAllocationRefreshLiveData {
                if (infoLiveData == null) {
                    infoLiveData = CustomerAllocationRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
