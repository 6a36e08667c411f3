/*
 * Loads home screen data through Repository in viewModelScope coroutines, which are cancelled when
 * the ViewModel is cleared. Banner results are posted to a lazily created LiveData. Tag/function
 * lists and default categories are converted to JSON with Gson and written to MMKV under Global
 * keys.
 */
package com.pritaren.app.bean

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页轮播图
 */
class HomeBannerViewModel : ViewModel() {

    var homeBannerInfo: MutableLiveData<ApiResponse<List<HomeBannerInfo>>>? = null

    /**
     * Creates the LiveData on first use so observers and getAppBanner share one instance.
     */
    fun getHomeBannerLiveData(): MutableLiveData<ApiResponse<List<HomeBannerInfo>>>? {
        if (homeBannerInfo == null) {
            homeBannerInfo = MutableLiveData()
        }
        return homeBannerInfo
    }

    fun getAppBanner() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher by default, so assigning value directly
            // is allowed here.
            getHomeBannerLiveData()?.value = Repository().getAppBanner()
        }
    }


    //获取所有标签和功能列表并缓存
    fun findAllTagAndFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the response's data field is serialized and stored.
            MMKVUtils.encode(
                Global.customGroup, GsonUtils().myGson()
                    .toJson(Repository().findAllTagAndFunctionList().data)
            )
        }
    }


    //获取所有默认功能分类列表
    fun findDefaultFunctionCategoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            MMKVUtils.encode(
                Global.defaultGroup, GsonUtils().myGson()
                    .toJson(Repository().findDefaultFunctionCategoryList().data)
            )
        }
    }


    fun getCacheFunction(context: Context) {
        viewModelScope.launch {
            // If the shared instance is null, the fetched result is dropped.
            CacheFunctionLiveData.instance?.value =
                Repository().getCacheFunction(context)?.data
        }
    }
}
