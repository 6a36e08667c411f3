package com.pritaren.app.network

import com.pritaren.app.bean.AvatarInfo
import com.pritaren.app.bean.CustomTagBo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.FunctionPersonBo
import com.pritaren.app.bean.HolidayInfo
import com.pritaren.app.bean.HomeLocationInfo
import com.pritaren.app.bean.SwitchInfo
import com.pritaren.app.bean.SwitchRequestInfo
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global

// Suspending request helpers that wrap calls to the API service.
class Repository : BaseRepository() {
    suspend fun switch(saleCode: String?,switchState:String?): ApiResponse<SwitchInfo?> {
        return executeHttp {
            // Both values may be null and are sent unchanged inside a single SwitchRequestInfo
            // body.
            mService.switch(
                SwitchRequestInfo(
                    saleCode = saleCode,
                    switchState = switchState
                )
            )
        }
    }

    suspend fun saveFunction(functionPersonBoList: List<FunctionPersonBo>): ApiResponse<String> {
        return executeHttp { mService.saveFunction(functionPersonBoList) }
    }

    suspend fun saveCustomTag(list: List<CustomTagBo?>): ApiResponse<String> {
        // Null entries in the list are passed through to the service without filtering.
        return executeHttp { mService.saveCustomTag(list) }
    }

    suspend fun avatarQuery(): ApiResponse<AvatarInfo> {
        return executeHttp { mService.avatarQuery() }
    }

    suspend fun getHolidayVibe(): ApiResponse<HolidayInfo?> {
        return executeHttp {
            mService.getHolidayVibe()
        }
    }

    suspend fun findVersionList(): ApiResponse<List<VersionInfo?>> {
        return executeHttp {
            mService.findVersionList()
        }
    }

    suspend fun findLatestVersion(): ApiResponse<VersionInfo?> {
        return executeHttp {
            mService.findLatestVersion()
        }
    }

    suspend fun functionGuideQuery(functionCode: String?): ApiResponse<String?> {
        return executeHttp {
            mService.functionGuideQuery(functionCode)
        }
    }

    suspend fun functionGuideUpdate(info: FunctionGuideBo?): ApiResponse<Any?> {
        return executeHttp { mService.functionGuideUpdate(info) }
    }

    suspend fun postlocation(json: String): ApiResponse<String?> {
        return executeHttp {
            // The target URL is rebuilt on every call from Global.getTempBaseUrl(), so a base
            // changed at runtime applies to the next request. The path starts with "/" because it
            // is concatenated directly onto that base.
            mService.postlocation(
                json,
                appUrl= Global.getTempBaseUrl() + "/SERVER/service.html"
            )
        }
    }

    suspend fun homelocation(info: HomeLocationInfo): ApiResponse<String?> {
        return executeHttp {
            // Same per-call URL rule as postlocation; only the path suffix differs.
            mService.homelocation(
                info,
                appUrl = Global.getTempBaseUrl() + "/api/common/app-common/location"
            )
        }
    }

}
