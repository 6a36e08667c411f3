/*
 * Retrofit endpoints that post an AppErrorInfoVo body. Both are suspend functions that return
 * ApiResponse<String>.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.AppErrorInfoVo
import com.pritaren.app.network.entity.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BuriedPointApiService {
    //保存错误码日志
    @POST("buried/apperrorinfo/save")
    suspend fun saveError(@Body info: AppErrorInfoVo): ApiResponse<String>

    /**
     * Sends the same body type as saveError, but to the spm path.
     */
    @POST("buried/spm/save")
    suspend fun spmSave(@Body info: AppErrorInfoVo): ApiResponse<String>
}
