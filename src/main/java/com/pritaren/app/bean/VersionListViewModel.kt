/*
 * Loads the version list from Repository inside viewModelScope and posts the response to one
 * lazily created LiveData, which observers get from getVersionListLiveData.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class VersionListViewModel : ViewModel() {

    var vrsionListInfo: MutableLiveData<ApiResponse<List<VersionInfo>>>?= null
    /**
     * Creates the LiveData on first call and returns that same instance afterwards, so observers
     * and getVersionList share it.
     */
    fun getVersionListLiveData(): MutableLiveData<ApiResponse<List<VersionInfo>>>?{
        if (vrsionListInfo == null){
            vrsionListInfo = MutableLiveData()
        }
        return vrsionListInfo
    }

    fun getVersionList() {
        viewModelScope.launch {
            // the request is only made when the live data is available
            getVersionListLiveData()?.value = Repository().findVersionList() as ApiResponse<List<VersionInfo>>
        }
    }
}
