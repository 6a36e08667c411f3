/*
 * Exposes the hot home list and a config lookup as LiveData for observers. Each LiveData is
 * created lazily by its getter, so observers and fetches share one instance. Each fetch launches a
 * coroutine in viewModelScope and stores the Repository result in that LiveData.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class HomeSearchViewModel : ViewModel() {
    var homePageInfo: MutableLiveData<ApiResponse<HomeHotResponseInfo>> ?= null
    var config: MutableLiveData<ApiResponse<ConfigInfo>> ?= null
    /**
     * Creates the holder on first use and returns the same instance on later calls, so a fetch
     * started before observation still reaches later observers.
     */
    fun getHomeHotLiveData(): MutableLiveData<ApiResponse<HomeHotResponseInfo>>? {
        if (homePageInfo == null) {
            homePageInfo = MutableLiveData()
        }
        return homePageInfo
    }

    fun getConfigLiveData(): MutableLiveData<ApiResponse<ConfigInfo>>? {
        if (config == null) {
            config = MutableLiveData()
        }
        return config
    }

    fun getHomeHotList() {
        //协程
        viewModelScope.launch {
            // Setting value must happen on the main thread; viewModelScope runs on the main
            // dispatcher, so the result is assigned there once homeHotList returns.
            getHomeHotLiveData()?.value = Repository().homeHotList()
        }
    }

    // Renamed on the JVM to avoid clashing with the getter of the config property
    @JvmName("getConfig_2")
    fun getConfig() {
        //协程
        viewModelScope.launch {
            // Requests the config entry keyed white_global_search into the config holder.
            getConfigLiveData()?.value = Repository().getConfig("white_global_search")
        }
    }

}
