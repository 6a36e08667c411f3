/*
 * Loads home page data through Repository into a LiveData held by this view model instance and
 * created on first access.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class HomeNewsViewModel : ViewModel() {

    var homePageInfo: MutableLiveData<ApiResponse<HomePageInfo>>? = null

    fun getHomePageInfoLiveData(): MutableLiveData<ApiResponse<HomePageInfo>>? {
        // homePageInfo stays null until this getter runs, so observe through the getter rather
        // than the field.
        if (homePageInfo == null){
            homePageInfo = MutableLiveData()
        }
        return homePageInfo
    }

    fun getHomePageInfoList() {
        viewModelScope.launch {
            getHomePageInfoLiveData()?.run {
                val repository = Repository()
                val result = repository.homePageInfoList()
                value = result
            }
        }
    }
}
