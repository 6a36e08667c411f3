package com.pritaren.app.network

import android.content.Context
import com.pritaren.app.bean.HolidayResponseInfo
import com.pritaren.app.bean.PrivacyAgreementInfo
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.bean.ShareRuleInfo
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.bean.UserIdParamInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global

class Repository : BaseRepository() {

    /** 请求设置中心 */
    suspend fun getShareConfigApi(): ApiResponse<List<ShareRuleInfo>> {
        // The full URL is built from Global.tempBaseUrl on each call, so a change to that value
        // affects the next request.
        return executeHttp { getMService().getShareConfigApi("${Global.tempBaseUrl}/SERVER/service.html?SERVERID=PCONF-1000010&DIRVE=android") }
    }

    suspend fun getEncrypxtbdb(saleCode: String?): ApiResponse<String> {
        // A null saleCode is interpolated as the literal text "null" in the path segment, not left
        // out.
        return executeHttp { getMService().getEncrypxtbdb("${Global.tempBaseUrl}/api/common/app-common/encryp/xtbdb/${saleCode}") }
    }

    suspend fun getHKCode(saleCode: String?): ApiResponse<String> {
        // saleCode is handed on inside UserIdParamInfo unchecked, so a null value reaches the
        // service as it is.
        return executeHttp { getMService().getHKCode("${Global.tempBaseUrl}/api/myService/information/getToken",UserIdParamInfo(saleCode)) }
    }

    /** 特殊功能接口 */
    suspend fun getSpecFunction(): ApiResponse<SpecialFunctionsInfo> {
        return executeHttp {
            getMService().getSpecFunction()
        }
    }

    /** 权益配置-根据功能获取跳转URL */
    suspend fun getRedirectUrl(info: RedirectUrlRequestInfo): ApiResponse<RedirectUrlResponseInfo> {
        return executeHttp {
            getMService().getRedirectUrl(info)
        }
    }

    /** 权益配置-根据功能获取跳转URL（加载页面缓存）*/
    suspend fun getCacheFunction(context: Context): ApiResponse<MutableMap<String, RedirectUrlResponseInfo>> {
        return executeHttp {
            // The version code is read from the context on every call.
            getMService().getCacheFunction(versionCode = DeviceUtils.getVersionCode(context))
        }
    }

    /** 获取会员/隐私协议 */
    suspend fun findUserOrPrivacyAgreement(): ApiResponse<PrivacyAgreementInfo> {
        return executeHttp {
            getMService().findUserOrPrivacyAgreement()
        }
    }

    /** 用户假期开关查询 */
    suspend fun getUserHolidaySwitchControl(): ApiResponse<HolidayResponseInfo> {
        return executeHttp {
            getMService().getUserHolidaySwitchControl()
        }
    }

    /** 用户假期开关设置 */
    suspend fun userSwitchControl(holidaySwitch: Int? = 1): ApiResponse<String> {
        // Callers that omit the argument send 1. An explicit null is passed through, not replaced
        // by the default.
        return executeHttp {
            getMService().userSwitchControl(holidaySwitch)
        }
    }

    /** 通用开关统一配置接口 */
    suspend fun getCommonSwitchControl(functionCode:String): ApiResponse<String> {
        return executeHttp {
            getMService().getCommonSwitchControl(functionCode)
        }
    }
}
