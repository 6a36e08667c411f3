/*
 * Lazily created singleton LiveData of PopInfo responses. Every getInstance call returns the one
 * instance, so separate callers post to and observe the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponse

/**
 * 数据层
 */
class NewProductPopLiveData : MutableLiveData<ApiResponse<PopInfo?>>() {

    companion object {
        private var infoLiveData: NewProductPopLiveData? = null

        fun getInstance(): NewProductPopLiveData {
            if (infoLiveData == null) {
                infoLiveData = NewProductPopLiveData()
            }
            return infoLiveData!!
        }
    }
}
