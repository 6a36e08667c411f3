/*
 * Keeps one LiveData of API responses carrying FunctionInfo lists, shared by every screen and view
 * model that reads it.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class HomeFunctionLiveData : MutableLiveData<ApiResponse<List<FunctionInfo>>>() {

    companion object {
        private var homeUnReadMessageLiveData: HomeFunctionLiveData? = null

        /**
         * Creates the instance on the first call, and every later call returns that same object.
         */
        fun getInstance(): HomeFunctionLiveData {
            if (homeUnReadMessageLiveData == null) {
                homeUnReadMessageLiveData = HomeFunctionLiveData()
            }
            return homeUnReadMessageLiveData!!
        }
    }

}
