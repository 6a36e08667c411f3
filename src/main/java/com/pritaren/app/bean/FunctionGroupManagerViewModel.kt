/*
 * Saves edited custom tags via the repository and publishes the response through a lazily created,
 * reusable LiveData.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

/**
 * 功能集manger的ViewModel
 */
class FunctionGroupManagerViewModel : ViewModel() {

    var customResposeInfo: MutableLiveData<ApiResponse<String>>? = null

    /**
     * Creates the LiveData once; later calls return that instance, so early observers receive save
     * results.
     */
    fun getCustomSaveLiveData(): MutableLiveData<ApiResponse<String>>? {
        if ( customResposeInfo == null) {
            customResposeInfo = MutableLiveData()
        }
        return  customResposeInfo
    }

    /**
     * 保存自定义标签修改结果
     */
    fun saveCustomTag(list: List<CustomTagBo>){
        viewModelScope.launch {
            getCustomSaveLiveData()?.let {
                // Setting value directly relies on viewModelScope running on the main thread.
                it.value = Repository().saveCustomTag(list)
            }
        }
    }
}
