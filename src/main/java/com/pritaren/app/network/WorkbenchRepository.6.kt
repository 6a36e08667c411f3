package com.pritaren.app.network

import com.pritaren.app.bean.APPTipInfo
import com.pritaren.app.bean.ConfigAllInfo
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TypeConfigRequestInfo
import com.pritaren.app.bean.WidgetComponentVoiceRespInfo
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.bean.WorkbenchComponentListInfo
import com.pritaren.app.bean.WorkbenchComponentListReqInfo
import com.pritaren.app.bean.WorkbenchPersonResponseInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * Each method wraps one mService call in executeHttp, so every result comes back as an
 * ApiResponse.
 */
class WorkbenchRepository : BaseRepository() {

    suspend fun configAll(info: ConfigAllInfo?): ApiResponse<Any> {
        return executeHttp { mService.configAll(info) }
    }

    suspend fun tagListByType(type: String?): ApiResponse<MutableList<NotifactionTaskTypeInfo?>?> {
        return executeHttp { mService.tagListByType(type) }
    }

    suspend fun deptCount(): ApiResponse<WorkbenchPersonResponseInfo?> {
        return executeHttp { mService.deptCount() }
    }

    suspend fun typeConfig(info: TypeConfigRequestInfo?): ApiResponse<Any> {
        return executeHttp { mService.typeConfig(info) }
    }

    suspend fun componentList(info: WorkbenchComponentListReqInfo?): ApiResponse<List<WorkbenchComponentListInfo?>?> {
        // Only the start-time window from the request is sent, and other fields of info are
        // ignored. A null info sends both bounds as null.
        return executeHttp { mService.componentList(info?.startTimeStart, info?.startTimeEnd) }
    }

    suspend fun appTip(): ApiResponse<APPTipInfo?> {
        return executeHttp { mService.appTip() }
    }


    suspend fun componentVoice(info: WorkbenchComponentListReqInfo?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        // The same start-time window as componentList is sent, so a null info also sends both
        // bounds as null.
        return executeHttp { mService.componentVoice(info?.startTimeStart, info?.startTimeEnd) }
    }

    suspend fun tipVoice(): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.tipVoice() }
    }

    /**
     * A null id is passed through to the service unchanged.
     */
    suspend fun asyncComponentVoice(id: String?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.asyncComponentVoice(id) }
    }

    suspend fun asyncVoice(id: String?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.asyncVoice(id) }
    }

    suspend fun getPopWindow(): ApiResponse<List<WorkBenchDialogInfo?>?> {
        return executeHttp { mService.getPopWindow() }
    }
}
