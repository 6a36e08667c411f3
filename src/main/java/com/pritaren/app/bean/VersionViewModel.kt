/*
 * Fetches the latest app version through Repository and publishes the response in LiveData that is
 * created on first use for callers to observe.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class VersionViewModel : ViewModel() {

    var vrsionInfo: MutableLiveData<ApiResponse<VersionInfo>>? = null

    fun getVersionLiveData(): MutableLiveData<ApiResponse<VersionInfo>>? {
        if (vrsionInfo == null) {
            vrsionInfo = MutableLiveData()
        }
        return vrsionInfo
    }

    fun findLatestVersion() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope launches on the main thread,
            // and LiveData.setValue must run there.
            getVersionLiveData()?.value = Repository().findLatestVersion() as ApiResponse<VersionInfo>
        }
    }
}
