package com.pritaren.app.network

import com.pritaren.app.bean.CustomerMeetUpdatePopReqInfo
import com.pritaren.app.bean.DefaultPageSettingInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.NewUserInfo
import com.pritaren.app.bean.PolicyReportLogReqInfo
import com.pritaren.app.bean.ScanCodeInfo
import com.pritaren.app.bean.ScanCodeRequestInfo
import com.pritaren.app.bean.SimpleSettingInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * Remote calls for customer meetings, policy report sharing, default page settings,
 * user info and scan codes.
 */
class Repository: BaseRepository() {
    /**
     * 见面客户总览-修改客户
     *
     * @param info 请求参数
     * @return ApiResponse<Any>
     */
    suspend fun seeCustomerUpdate(info: MeetCustomerInfo): ApiResponse<Any> {
        return executeHttp { mService.seeCustomerUpdate(info) }
    }

    suspend fun seeCustomerQueryPop(): ApiResponse<Int> {
        return executeHttp {
            mService.seeCustomerQueryPop()
        }
    }

    suspend fun seeCustomerUpdatePop(noRemind: Int?): ApiResponse<Any> {
        return executeHttp {
            // noRemind is nullable and goes into the request unchanged, so a null reaches the
            // service as null.
            mService.seeCustomerUpdatePop(CustomerMeetUpdatePopReqInfo(noRemind))
        }
    }
    /**
     * 记录分享日志
     */
    suspend fun reportShareLog(reportId: String,shareType: Int): ApiResponse<String>{
        return executeHttp {
            // Unlike the other calls, this one goes to policyCustodyService instead of mService.
            // The report id and share type are wrapped in a single request body.
            policyCustodyService.reportShareLog(PolicyReportLogReqInfo(reportId , shareType))
        }
    }

    /**
     * 默认启动页查询
     */
    suspend fun queryDefaultPageInfo(): ApiResponse<DefaultPageSettingInfo> {
        return executeHttp { mService.queryDefaultPageInfo() }
    }

    /**
     * 默认启动页设置
     * @param info
     * @return ApiResponse<Any>
     */
    suspend fun setDefaultPageInfo(info: DefaultPageSettingInfo): ApiResponse<Any> {
        return executeHttp { mService.setDefaultPageInfo(info) }
    }

    /**
     * 个人信息查询
     */
    suspend fun mineInfo(): ApiResponse<NewUserInfo> {
        return executeHttp {
            mService.mineInfo()
        }
    }

    /**
     * 查询是否入职
     */
    suspend fun queryIsIn(): ApiResponse<Boolean> {
        return executeHttp {
            // The fixed "myba" argument is sent on every call, so callers cannot query with any
            // other value.
            mService.queryIsIn("myba")
        }
    }

    /**
     * 获取授权二维码
     */
    suspend fun getScanCode(type: Int?): ApiResponse<ScanCodeInfo> {
        return executeHttp {
            // type may be null. It is wrapped as given, with no fallback value.
            mService.getScanCode(ScanCodeRequestInfo(type))
        }
    }

    /**
     * The SimpleSettingInfo returned here is the same type that simpleSettingUpdate sends back.
     */
    suspend fun simpleSettingQuery(functionCode: String): ApiResponse<SimpleSettingInfo> {
        return executeHttp { mService.simpleSettingQuery(functionCode) }
    }

    suspend fun simpleSettingUpdate(info: SimpleSettingInfo): ApiResponse<Any>{
        return executeHttp { mService.simpleSettingUpdate(info) }
    }
}
