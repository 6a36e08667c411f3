/*
 * getProductTypeArea stores the whole response in homePopLiveData. Nothing in this class sets
 * saleiveData or propagandaInfoLiveData.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

/**
 * 首页瓷片区：接口返回的全部条目，以及按类型分好的销售、宣传两组
 */
class HomeProductTypeViewModel : ViewModel() {

    val homePopLiveData = MutableLiveData<ApiResponse<MutableList<ProdectTypeInfo>>>()

    /** 销售（type 1） */
    val saleiveData = MutableLiveData<MutableList<ProdectTypeInfo>>()

    /** 宣传（其他 type） */
    val propagandaInfoLiveData = MutableLiveData<MutableList<ProdectTypeInfo>>()

    fun getProductTypeArea() {
        viewModelScope.launch {
            // Set from viewModelScope, which runs on the main thread, so a direct value assignment
            // is allowed. The request stops if the ViewModel is cleared.
            homePopLiveData.value = Repository().getProductTypeArea()
        }
    }
}
