/*
 * Holds one process-wide LiveData of an ApiResponse wrapping HolidayResponseInfo, so every
 * getInstance caller shares one response holder.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class HolidaySwitchReponseLiveData : MutableLiveData<ApiResponse<HolidayResponseInfo>>() {

    companion object {
        private var infoLiveData: HolidaySwitchReponseLiveData? = null

        fun getInstance(): HolidaySwitchReponseLiveData {
            // The first call creates it; later calls return that object, so new observers still
            // get its last value.
            if (infoLiveData == null) {
                infoLiveData = HolidaySwitchReponseLiveData()
            }
            return infoLiveData!!
        }
    }

}
