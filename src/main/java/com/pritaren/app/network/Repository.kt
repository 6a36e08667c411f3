package com.pritaren.app.network

import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.ModifyPasswordInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.md5

class Repository : BaseRepository() {

    /**
     * Each service is built on first access and then reused for this Repository instance; Kotlin's
     * lazy synchronizes that first build by default.
     */
    val mService: ApiService by lazy { mServiceInit() }
    val mService2: ApiService2 by lazy { mService2Init() }
    val policyCustodyService: ApiService by lazy { policyCustodyServiceInit() }
    val customerService: ApiService by lazy { customerServiceInit() }
    val oldService: ApiService by lazy { oldServiceInit() }

    suspend fun loginByJverify(): ApiResponse<LoginInfo> {
        return executeHttp {
            // The token is read from MMKV at call time, so it must be stored before this runs;
            // with nothing stored, an empty string is sent instead of null.
            mService.loginByJverify(MMKVUtils.decodeString(Global.jVerificationToken, ""))
        }
    }

    suspend fun loginByPwd(userId: String?, pwd: String?): ApiResponse<LoginInfo> {
        // Only the MD5 digest of the password is sent; a null password stays null.
        return executeHttp { mService.loginByPwd(userId, pwd?.md5()) }
    }

    suspend fun sendCaptcha(phone: String?): ApiResponse<String> {
        return executeHttp { mService.sendCaptcha(phone) }
    }

    suspend fun loginByCaptcha(phone: String?, captcha: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.loginByCaptcha(phone, captcha) }
    }

    suspend fun choiceUser(sysKey: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.choiceUser(sysKey) }
    }

    suspend fun logout(): ApiResponse<String> {
        return executeHttp { mService.logout() }
    }

    suspend fun forget(
        phone: String,
        pwd: String,
        captcha: String
    ): ApiResponse<ForgetInfo> {
        // Unlike loginByPwd, pwd is passed as given, without hashing here.
        return executeHttp { mService.forget(phone, pwd, captcha) }
    }

    suspend fun modify(
        phone: String,
        pwd: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<ForgetInfo> {
        return executeHttp {
            // These fields go out wrapped in one ModifyPasswordInfo object, not as separate
            // arguments like forget and cancel.
            mService.modify(
                ModifyPasswordInfo(
                    phone, pwd,
                    captcha, saleCode
                )
            )
        }
    }

    suspend fun cancel(
        phone: String,
        userName: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<ForgetInfo> {
        return executeHttp { mService.cancel(phone, userName, captcha, saleCode) }
    }

    suspend fun codeBind(
        phone: String,
        pwd: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<LoginInfo> {
        return executeHttp { mService.codeBind(phone, pwd, captcha, saleCode) }
    }

}
