package com.pritaren.app.network

import android.content.Context
import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.pritaren.app.bean.AchievementBoRequest
import com.pritaren.app.bean.AchievementBoResponse
import com.pritaren.app.bean.AddDeviceInfo
import com.pritaren.app.bean.CommonSwitchInfo
import com.pritaren.app.bean.LoginQuestionParamInfo
import com.pritaren.app.bean.NumControlNewRequestInfo
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import org.json.JSONObject

class Repository : BaseRepository() {

    /**
     * 公共开关按钮
     */
    suspend fun commonSwitchUpdate(functionCode: String, switchValue: String): ApiResponse<Any>? {
        // The sale code is read from MMKV on every call, so it follows whatever is currently
        // stored.
        val info = CommonSwitchInfo(
            MMKVUtils.decodeString(Global.salecode),
            functionCode, switchValue
        )
        return executeHttp {
            mService.commonSwitchUpdate(info)
        }
    }

    /**
     * 按钮的栏目请求接口（消息，文章等等）
     */
    suspend fun visitNumControl(list: List<NumControlRequestInfo>): ApiResponse<String>? {

        return executeHttp {
            mService.visitNumControl(list)
        }
    }

    /**
     * 新的栏目请求接口（消息，文章等等）
     */
    suspend fun systemVisitNumControl(info: NumControlNewRequestInfo): ApiResponse<Any?>? {

        // The endpoint takes a list, so the single request is sent as a one-element list.
        val list = mutableListOf<NumControlNewRequestInfo>().apply {
            add(info)
        }
        return executeHttp {
            mService.systemVisitNumControl(list)
        }
    }


    /**
     * 登录反馈
     */
    suspend fun getLoginQuestion(): ApiResponse<RedirectUrlResponseInfo>? {
        // The body is sent as a JSON string, e.g. {"system":"Android 13","device":"<brand>
        // <model>"}.
        val json = JSONObject()
        json.put("system", "Android " + Build.VERSION.RELEASE)
        json.put("device", "${Build.BRAND} ${Build.MODEL}")
        return executeHttp {
            mService.getLoginQuestion(json.toString())
        }
    }


    suspend fun loginQuestionUrl(device: String): ApiResponse<String>? {
        val info = LoginQuestionParamInfo(device)
        return executeHttp { oldService.loginQuestionUrl(info) }
    }

    /**
     * This hits the same endpoint as loginQuestionUrl, but the caller builds the parameters.
     */
    suspend fun getServiceUrl(info: LoginQuestionParamInfo): ApiResponse<String>? {
        return executeHttp { oldService.loginQuestionUrl(info) }
    }

    suspend fun addDevice(context: Context?): ApiResponse<Any>? {
        val versionName = DeviceUtils.getVersionName(context)
        val versionCode = DeviceUtils.getVersionCode(context)
        // The device string is semicolon-separated in this fixed order: "android", brand and model
        // joined by a space, OS release, the literal "imei", version name, version code. A
        // semicolon inside Build.MODEL would shift every later field.
        val info = AddDeviceInfo(
            "android;" + Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE + ";imei;" + versionName + ";" + versionCode,
            JPushInterface.getRegistrationID(context),
            MMKVUtils.decodeString(Global.salecode),
            MMKVUtils.decodeString(Global.jpushTag)
        )
        return executeHttp { oldService.addDevice(info) }
    }

    suspend fun saveError(context: Context?, errorStr: String?): ApiResponse<String>? {
        return executeHttp { saveErrorRequest(context, errorStr, this) }
    }

    /**
     * Optional text fields default to an empty string, while pageTimesInfo defaults to null.
     */
    suspend fun spmSave(
        context: Context?,
        spm: String?,
        url: String? = "",
        spmName: String? = "",
        routAdd: String? = "",
        dynamicName: String? = "",
        dynamicValue: String? = "",
        parentSpm: String? = "",
        parentDynamicValue: String? = "",
        pageTimesInfo: PageTimesInfo? = null,
        duration: String? = ""
    ): ApiResponse<String>? {
        return executeHttp {
            spmSaveRequest(
                url, pageTimesInfo, duration,
                context, spm, spmName, dynamicName, dynamicValue, parentSpm, parentDynamicValue, routAdd, this
            )
        }
    }

    suspend fun spmSaveHelper(
        context: Context?,
        spm: String?,
        spmName: String? = "",
        routAdd: String? = "",
        dynamicName: String? = "",
        dynamicValue: String? = "",
        parentSpm: String? = "",
        parentDynamicValue: String? = "",
        helperPic: String? = ""
    ): ApiResponse<String>? {
        return executeHttp {
            spmSaveHelperRequest(
                helperPic, context, spm, spmName,
                dynamicName, dynamicValue, parentSpm, parentDynamicValue, routAdd, this
            )
        }
    }

    /**
     * 小窗部件业绩数据，工号与职级取自本地缓存的用户信息
     */
    suspend fun getAppWidgetInfo(
        salecode: String?, rankcode: String?
    ): ApiResponse<AchievementBoResponse>? {
        // Gson returns null for a null or empty cached string, so the safe calls below leave both
        // request fields null when no user info is stored.
        val userInfo = GsonUtils().myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )

        val salecode1 = userInfo?.salecode
        val rankcode1 = userInfo?.rankcode
        // Sale code and rank code always come from the cached user info.
        val achievementBoRequest = AchievementBoRequest(
            replaceRankcode = rankcode1,
            replaceSalecode = salecode1,
        )
        return executeHttp {
            mService.getAchievement(achievementBoRequest)
        }
    }
}
