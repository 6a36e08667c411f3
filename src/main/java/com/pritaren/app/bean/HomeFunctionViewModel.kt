/*
 * Asks Repository for the app function list and publishes the response to the shared
 * HomeFunctionLiveData, which outlives this view model.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class HomeFunctionViewModel : ViewModel() {

    fun getHomeFunctionInfoLiveData(): MutableLiveData<ApiResponse<List<FunctionInfo>>>? {
        return HomeFunctionLiveData.getInstance()
    }

    fun getAppFunction() {
        viewModelScope.launch {
            getHomeFunctionInfoLiveData()?.run {
                val repository = Repository()
                val result = repository.getAppFunction()
                // viewModelScope runs on the main dispatcher, which the value setter requires.
                value = result
            }
        }
    }
}
