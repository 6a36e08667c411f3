package com.pritaren.app.network

import com.pritaren.app.bean.ErpTokenInfo
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.MonthAchieveInfo
import com.pritaren.app.bean.OtherAchieveInfo
import com.pritaren.app.bean.PassWordRequestInfo
import com.pritaren.app.bean.VisitFailInfo
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

// Suspend calls that fetch achievements, visit failures, ERP and auth tokens,
// workbench pop-up settings and the WeChat and password login or binding requests.
// Members used here but declared elsewhere in the class:
//   val mService: ApiService
class Repository : BaseRepository() {

    /**
     * 获取月绩效数据
     */
    suspend fun getMonthAchieve(): ApiResponse<MonthAchieveInfo> {
        return executeHttp { mService.getMonthAchieve() }
    }

    /**
     * 获取其他绩效数据
     */
    suspend fun getOtherAchieve(): ApiResponse<OtherAchieveInfo> {
        return executeHttp { mService.getOtherAchieve() }
    }

    /**
     * 获取拜访失败数据
     */
    suspend fun getVisitFail(): ApiResponse<VisitFailInfo> {
        return executeHttp { mService.getVisitFail() }
    }

    /**
     * 获取 ERP 令牌
     */
    suspend fun getErpToken(): ApiResponse<ErpTokenInfo> {
        return executeHttp { mService.getErpToken() }
    }

    /**
     * 认证中心登录
     */
    suspend fun getAuthCenterToken(): ApiResponse<String> {
        // The token comes back as a plain String, not as a bean like ErpTokenInfo.
        return executeHttp { mService.getAuthCenterToken() }
    }

    /**
     * 查询工作台弹窗设置
     */
    suspend fun queryWorkbenchPopSetting(): ApiResponse<WorkbenchPopSettingInfo> {
        return executeHttp { mService.queryWorkbenchPopSetting() }
    }

    /**
     * 保存工作台弹窗设置
     */
    suspend fun updateWorkbenchPopSetting(info: WorkbenchPopSettingInfo): ApiResponse<String> {
        return executeHttp { mService.updateWorkbenchPopSetting(info) }
    }

    /**
     * 微信登录
     */
    suspend fun loginByWxCode(code: String?): ApiResponse<LoginInfo> {
        // A null code is forwarded to mService.loginByWxCode unchanged.
        return executeHttp { mService.loginByWxCode(code) }
    }

    /**
     * 密码登录
     */
    suspend fun password(body: PassWordRequestInfo?): ApiResponse<String> {
        return executeHttp {
            // The token is sent twice: inside body and as a separate argument read from body. A
            // null body sends null for both.
            mService.password(body, body?.token)
        }
    }

    /**
     * 微信绑定
     */
    suspend fun bindWx(captcha: String?, unionId: String?, phone: String?): ApiResponse<LoginInfo> {
        // All three values go to mService.bindWx as given; nulls are not filtered here.
        return executeHttp { mService.bindWx(captcha, unionId, phone) }
    }

    /**
     * 微信绑定
     */
    suspend fun bindWxSetting(code: String?): ApiResponse<LoginInfo> {
        // Calls userBindWx with only a code, unlike bindWx, which sends captcha, unionId and
        // phone.
        return executeHttp { mService.userBindWx(code) }
    }
}
