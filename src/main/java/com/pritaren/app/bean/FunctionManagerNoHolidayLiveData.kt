/*
 * LiveData carrying an ApiResponse that wraps a FunctionInfo list, shared through one lazily
 * created companion object, so every caller observes and sets the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class FunctionManagerNoHolidayLiveData : MutableLiveData<ApiResponse<List<FunctionInfo>>>() {

    companion object {

        val instance: FunctionManagerNoHolidayLiveData

            /**
             * The JvmName keeps this getter from clashing with getInstance() on the JVM.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: FunctionManagerNoHolidayLiveData? = null
        fun getInstance(): FunctionManagerNoHolidayLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionManagerNoHolidayLiveData()
            }
            return infoLiveData!!
        }
    }
}
