package com.pritaren.app.network

import com.pritaren.app.bean.AsyncTaskResult
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.OARequestInfo
import com.pritaren.app.bean.ReplayInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskUserInfo
import com.pritaren.app.bean.TrackInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.bean.WorkBenchDialogResponseInfo
import com.pritaren.app.bean.WorkBenchRequestInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

// This file shows one part of the WorkbenchRepository class: the request functions for
// pop-up window records, warnings, user options, remarks, leader checks, task status,
// user configuration, menu counts, tracking info and OA forced logout.
// Members used here but declared in other parts of the class:
//   val mService: WorkbenchService
//   val oaService: WorkbenchService
class WorkbenchRepository : BaseRepository() {

    /**
     * The id is always sent as a one-element list, so a null id still goes out as a list holding a
     * single null rather than an empty list.
     */
    suspend fun popWindowRecord(id: Long?): ApiResponse<String?> {
        return executeHttp { mService.popWindowRecord(mutableListOf(id)) }
    }


    /**
     * 队列知悉
     */
    suspend fun knowsWarn(): ApiResponse<WorkBenchDialogResponseInfo?> {
        return executeHttp {
            // The sale code is read from MMKV inside the executeHttp block on every call, so the
            // request uses whatever value is stored at that moment.
            val info = WorkBenchRequestInfo(
                MMKVUtils.decodeString(Global.salecode)
            )
            mService.knowsWarn(info)
        }
    }

    /**
     * 设置分类展示
     */
    suspend fun userOpt(
        taskId: Long?
    ): ApiResponse<String?> {
        return executeHttp {
            // The first field is left null here, while knowsWarn sets it to the sale code. This
            // request instead carries the sale code inside TaskUserInfo along with the task id.
            val info = WorkBenchRequestInfo(
                null,
                taskId,
                TaskUserInfo("1", MMKVUtils.decodeString(Global.salecode))
            )
            mService.userOpt(info)
        }
    }

    /**
     * 按类型获取备注列表
     */
    suspend fun remarks(type: String?): ApiResponse<List<ReplayInfo?>?> {
        return executeHttp { mService.remarks(type) }
    }

    /**
     * 查询当前用户是否为领导
     */
    suspend fun isLeader(): ApiResponse<Int?> {
        return executeHttp { mService.isLeader() }
    }

    /**
     * 获取队列数据更新状态
     */
    suspend fun getStatus(id: String?): ApiResponse<AsyncTaskResult?> {
        return executeHttp { mService.getStatus(id) }
    }

    /**
     * 获取用户配置数据
     */
    suspend fun userConfigGet(): ApiResponse<String?> {
        return executeHttp { mService.userConfigGet() }
    }

    /**
     * 获取工作台顶部tab队列数量
     */
    suspend fun menuCount(info: TaskDataRequestInfo?): ApiResponse<MenuCountResult?> {
        return executeHttp { mService.menuCount(info) }
    }

    /**
     * 用户配置存储
     */
    suspend fun userConfigSave(info: UserConfigSave?): ApiResponse<String?> {
        return executeHttp { mService.userConfigSave(info) }
    }

    /**
     * 跟踪信息查询接口
     */
    suspend fun info(
        taskId: String?,
        trackId: String?,
        msgId: String?,
        trackType: String?
    ): ApiResponse<TrackInfo?> {
        return executeHttp { mService.info(taskId, trackId, msgId, trackType) }
    }

    /**
     * OA强制下线
     */
    suspend fun oaForceLogout(): ApiResponse<Any?> {
        return executeHttp {
            val oaRequestInfo = OARequestInfo(
                mutableListOf(MMKVUtils.decodeString(Global.salecode))
            )
            // This is the only request here sent through oaService rather than mService. Its body
            // carries the stored sale code wrapped in a one-element list.
            oaService.oaForceLogout(oaRequestInfo)
        }
    }

}
