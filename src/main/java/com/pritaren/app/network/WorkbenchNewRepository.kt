/*
 * Turns each workbench service endpoint into one suspend call wrapped in executeHttp. knowsWarn
 * and userOpt build their request bodies from the value MMKV stores under Global.salecode.
 * popWindowRecord sends its single id as a one-item list.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.TaskUserInfo
import com.pritaren.app.bean.WorkBenchRequestInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

/**
 * 描述: 工作台（新）
 *
 */
class WorkbenchNewRepository : BaseRepository() {

    /**
     * Built on first use, so creating the repository makes no Retrofit call.
     */
    private val mService: WorkbenchNewService by lazy { RetrofitClient.getWorkbenchNewService() }

    suspend fun getPopWindow() = executeHttp { mService.getPopWindow() }
    //弹窗提醒查询
    suspend fun popWindowRecord(id: Long?) = executeHttp { mService.popWindowRecord(mutableListOf(id)) }
    //知道了
    suspend fun knowsWarn() = executeHttp { mService.knowsWarn(
        WorkBenchRequestInfo(MMKVUtils.decodeString(Global.salecode))
    ) }
    //用户查看/忽略消息记录
    suspend fun userOpt(taskId : Long?) = executeHttp { mService.userOpt(
        WorkBenchRequestInfo(
        null,taskId,
        TaskUserInfo("1",MMKVUtils.decodeString(Global.salecode))
    )
    ) }
}
