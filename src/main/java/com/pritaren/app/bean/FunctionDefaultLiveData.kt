/*
 * Keeps one lazily created LiveData of ApiResponse-wrapped FunctionGroupInfo lists; every
 * getInstance caller receives that same object and its latest value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class FunctionDefaultLiveData :
    MutableLiveData<ApiResponse<List<FunctionGroupInfo>>>() {
    companion object {
        private var infoLiveData: FunctionDefaultLiveData? = null
        fun getInstance(): FunctionDefaultLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionDefaultLiveData()
            }
            return infoLiveData!!
        }
    }
}
