/*
 * Holds one shared reset-result LiveData in the companion object, created on the first getInstance
 * call and returned to every later caller.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class FunctionResetLiveData : MutableLiveData<ApiResponse<List<FunctionInfo>>>() {

    companion object {
        private var infoLiveData: FunctionResetLiveData? = null

        fun getInstance() : FunctionResetLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionResetLiveData()
            }
            return infoLiveData!!
        }
    }
}
