/*
 * Holds one process-wide Boolean LiveData, so every caller of getInstance posts and observes the
 * same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class HolidaySwitchLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var infoLiveData: HolidaySwitchLiveData? = null

        fun getInstance(): HolidaySwitchLiveData {
            // Created only on the first call, then reused.
            if (infoLiveData == null) {
                infoLiveData = HolidaySwitchLiveData()
            }
            return infoLiveData!!
        }
    }

}
