/*
 * Holds one process-wide LiveData of HolidayInfo, so every getInstance caller sets and observes
 * the same holder.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class HolidayLiveData : MutableLiveData<HolidayInfo>() {

    companion object {
        private var infoLiveData: HolidayLiveData? = null

        fun getInstance(): HolidayLiveData {
            // Built lazily on the first call.
            if (infoLiveData == null) {
                infoLiveData = HolidayLiveData()
            }
            return infoLiveData!!
        }
    }

}
