/*
 * Shared String LiveData: getInstance builds the single object on first use and then keeps
 * returning it, so every part that posts and every part that observes uses one instance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class HolidaySwitchResponseStringLiveData : MutableLiveData<String>() {
    companion object {
        private var infoLiveData: HolidaySwitchResponseStringLiveData? = null
        fun getInstance(): HolidaySwitchResponseStringLiveData {
            if (infoLiveData == null) {
                infoLiveData = HolidaySwitchResponseStringLiveData()
            }
            return infoLiveData!!
        }
    }
}
