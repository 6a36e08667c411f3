/*
 * Wraps TimeOutApiService calls in BaseRepository's executeHttp, using the service from
 * TimeOutRetrofitClient.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * 超时Repository
 */
class TimeOutRepository : BaseRepository() {

    /**
     * Resolved on first use, so TimeOutRetrofitClient is not touched until a request runs.
     */
    val mService: TimeOutApiService by lazy { TimeOutRetrofitClient.service }

    /**
     * 下拉框
     * @param list 下拉框type列表
     */
    suspend fun getTypeDataList(list: List<String>?): ApiResponse<Map<String,MutableList<MyDictionaryInfo>>>?{
        return executeHttp { mService.getTypeDataList(list) }
    }
}
