/*
 * Keeps one lazily created LiveData of ApiResponse-wrapped FunctionGroupInfo lists, reachable
 * through getInstance or the instance property.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class FunctionCustomLiveData :
    MutableLiveData<ApiResponse<List<FunctionGroupInfo>>>() {
    companion object {
        val instance: FunctionCustomLiveData
            /**
             * JvmName renames this getter for Java so it does not clash with the getInstance
             * function's JVM signature.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: FunctionCustomLiveData? = null
        fun getInstance(): FunctionCustomLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionCustomLiveData()
            }
            return infoLiveData!!
        }
    }
}
