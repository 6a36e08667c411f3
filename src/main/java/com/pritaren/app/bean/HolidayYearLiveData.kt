/*
 * Shared LiveData holding an ApiResponse of HelperIconInfo; getInstance lazily creates one
 * instance and hands that same object to each later caller, since the field is only set while
 * null.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class HolidayYearLiveData : MutableLiveData<ApiResponse<HelperIconInfo>>() {
    companion object {
        private var infoLiveData: HolidayYearLiveData? = null
        fun getInstance(): HolidayYearLiveData {
            if (infoLiveData == null) {
                infoLiveData = HolidayYearLiveData()
            }
            return infoLiveData!!
        }
    }
}
