/*
 * Sends a tracking (spm) record to the buried-point service when a save is clicked. It reads the
 * cached user-detail JSON from MMKV and, if a new helperPic is given, patches it into that data.
 * It then packs device, network, user and event fields into an AppErrorInfoVo and posts it through
 * buriedPointService. The whole request runs inside executeHttp, which produces the returned
 * ApiResponse.
 */
package com.pritaren.app.network

import android.content.Context
import android.os.Build
import com.pritaren.app.bean.AppErrorInfoVo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NetUitl

/**
 * 点击保存
 */
suspend fun Repository.spmSaveHelperRequest(
    helperPic:String?,
    context: Context?,
    spm: String?,
    spmName: String?,
    dynamicName: String?,
    dynamicValue: String?,
    parentSpm: String?,
    parentDynamicValue: String?,
    routAdd: String?
): ApiResponse<String>{
    return executeHttp {
        val general =
            MMKVUtils.decodeString(Global.userDetailInfoVo)
        var info: UserDetailInfoVo? = null
        // Without cached JSON, info stays null, and every user-derived field below is sent as
        // null.
        if (!general.isNullOrEmpty()) {
            info = GsonUtils().myGson().fromJson(general, UserDetailInfoVo::class.java)
        }
        var dataJson: String? = general
        // dataJson is re-serialised only when a non-empty helperPic is given; otherwise the cached
        // JSON string is sent unchanged.
        if (!helperPic.isNullOrEmpty()) {
            info?.helperPic = helperPic
            dataJson=  GsonUtils().myGson().toJson(info)
        }
        // Arguments are positional, so their order must match the AppErrorInfoVo constructor. Both
        // timestamps use the same pattern, and the user key falls back from salecode to
        // candidatekey when salecode is null or empty.
        val vo = AppErrorInfoVo(
            NetUitl.getPhoneIPAddress(),
            NetUitl.getPhoneMacAddress(),
            DeviceUtils.getVersionName(context),
            info?.basearea,
            info?.areaname,
            dataJson,
            "",
            "",
            DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
            Build.MODEL,
            Build.BRAND,
            "",
            "",
            "",
            "",
            info?.mobile,
            "Android",
            DeviceUtils.SDK_INT_TO_NAME(Build.VERSION.SDK_INT),
            DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
            spm,
            if (info?.salecode.isNullOrEmpty()) info?.candidatekey else info?.salecode,
            "",
            spmName,
            "app",
            dynamicName,
            dynamicValue,
            parentSpm,
            parentDynamicValue,
            routAdd
        )
        buriedPointService.spmSave(vo)
    }
}
