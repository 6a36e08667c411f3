/*
 * Loads a DataDTO list from a repository's database read and publishes it through LiveData, inside
 * the ViewModel's coroutine scope.
 */
package com.pritaren.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pritaren.app.bean.DataDTO
import com.pritaren.app.network.Repository

import kotlinx.coroutines.launch

class DataViewModel: ViewModel() {

    //定义 liveData
    var dataDTOLiveData = MutableLiveData<List<DataDTO>>()

    fun getBannerFromWeb() {
        viewModelScope.launch {
        }
    }

    fun getBannerFromDB() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed; each
            // call replaces the list observers last received.
            dataDTOLiveData.value = Repository().getTopArticlesFromDB()
        }
    }
}
