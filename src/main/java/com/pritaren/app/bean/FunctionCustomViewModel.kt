/*
 * Requests all tags and functions on the IO dispatcher and posts the ApiResponse into the
 * FunctionCustomLiveData singleton, where any observer sees it.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FunctionCustomViewModel : ViewModel() {

    /**
     * Every read returns that singleton, so results outlive this view model.
     */
    val functionCustomLiveData: MutableLiveData<ApiResponse<List<FunctionGroupInfo>>>?
        get() = FunctionCustomLiveData.getInstance()

    fun findAllTagAndFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this runs off the main thread, where setValue would
            // throw.
            functionCustomLiveData?.postValue(Repository().findAllTagAndFunctionList() as ApiResponse<List<FunctionGroupInfo>>)
        }
    }
}
