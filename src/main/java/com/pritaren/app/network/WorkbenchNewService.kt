package com.pritaren.app.network

import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.bean.WorkBenchDialogResponseInfo
import com.pritaren.app.bean.WorkBenchRequestInfo
import com.pritaren.app.network.entity.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 描述: 工作台（新）
 *
 */
interface WorkbenchNewService {

    /**
     * 获取弹窗列表 （弹窗提醒）
     */
    @POST("schedule/task/pubSchedu/getPopWindow")
    suspend fun getPopWindow(): ApiResponse<List<WorkBenchDialogInfo>>

    /**
     * 弹窗提醒查询
     */
    @POST("schedule/task/pubSchedu/popWindowRecord")
    suspend fun popWindowRecord(@Body id:List<Long?>?): ApiResponse<String>

    /**
     * 点击知道了 （弹窗提醒）
     */
    @POST("workbench/client/schedule/knows-warn")
    suspend fun knowsWarn(@Body userNo : WorkBenchRequestInfo): ApiResponse<WorkBenchDialogResponseInfo>

    /**
     * 用户查看/忽略消息记录
     */
    @POST("workbench/client/schedule/user-opt")
    suspend fun userOpt(@Body taskId: WorkBenchRequestInfo): ApiResponse<String>



}
