/*
 * Declares the Retrofit endpoint that posts a list of dictionary type codes and returns the
 * dropdown options grouped per type.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TimeOutApiService {

    /**
     * 下拉框
     * @param list 下拉框type列表
     */
    @POST("myapp/commonApi/getTypeDataList")
    suspend fun getTypeDataList(@Body list: List<String>?): ApiResponse<Map<String, MutableList<MyDictionaryInfo>>>
}
