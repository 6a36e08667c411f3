package com.pritaren.app.network

import com.pritaren.app.bean.AchievementBoRequest
import com.pritaren.app.bean.AchievementBoResponse
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.UserDetailInfoVoLiveData
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

/**
 * Each method passes a single mService call to executeHttp from BaseRepository.
 */
class Repository : BaseRepository() {

    /**
     * The sale code is read from MMKV on every call, so a newly stored code applies to the next
     * request.
     */
    suspend fun rollNoticeList() = executeHttp { mService.rollNoticeList(MMKVUtils.decodeString(Global.salecode, "")) }

    suspend fun getUnReadMessage() = executeHttp { mService.getUnReadMessage() }

    suspend fun getAchievement(): ApiResponse<AchievementBoResponse> {
        // The request is built from the current user once, before the call is made
        val value: UserDetailInfoVo? = UserDetailInfoVoLiveData.getInstance().value
        // If UserDetailInfoVoLiveData holds no value yet, both codes are null and the request is
        // still sent.
        val request = AchievementBoRequest(
            rankcode = value?.rankcode,
            saleCode = value?.salecode,
        )
        return executeHttp { mService.getAchievement(request) }
    }

    suspend fun findMyFunctionList() = executeHttp { mService.findMyFunctionList() }

    suspend fun getQualifications() = executeHttp { mService.getQualifications() }

    suspend fun getProcessCount() = executeHttp { mService.getProcessCount() }

    suspend fun getSwitchInfo() = executeHttp { mService.getSwitchInfo() }

    suspend fun resetDefaultFunction() = executeHttp { mService.resetDefaultFunction() }

    suspend fun findDefaultFunctionCategoryList() = executeHttp { mService.findDefaultFunctionCategoryList() }

    suspend fun findAllTagAndFunctionList() = executeHttp { mService.findAllTagAndFunctionList() }
    
}
