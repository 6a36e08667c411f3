/*
 * Lazily creates one shared live data of popup responses, so every getInstance caller observes and
 * posts to the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class PopLiveData: MutableLiveData<ApiResponse<PopResponse>>()  {
    companion object{
        private var infoLiveData: PopLiveData? = null

        fun getInstance(): PopLiveData {
            if (infoLiveData == null) {
                infoLiveData = PopLiveData()
            }
            // The !! cannot fail here, since a null field was assigned just above.
            return infoLiveData!!
        }
    }
}
