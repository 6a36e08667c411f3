/*
 * Builds an error report from the stored user profile, device and network details and the given
 * error text, then posts it through buriedPointService.saveError.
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
 * 保存错误信息
 */
suspend fun Repository.saveErrorRequest(context: Context?, errorStr: String?) : ApiResponse<String> {
    // The profile is stored as a JSON string. When it is null or empty, every field taken from the
    // user is null, while argsJson still gets the raw string.
    val detailInfo = MMKVUtils.decodeString(Global.userDetailInfoVo)
    val userDetailInfoVo = if (detailInfo.isNullOrEmpty())
        null
    else
        GsonUtils().myGson().fromJson(
            detailInfo,
            UserDetailInfoVo::class.java
        )

    // The bare "" arguments fill the unnamed AppErrorInfoVo fields by their declared positions, so
    // they must stay in constructor order.
    val info = AppErrorInfoVo(
        addrIp = NetUitl.getPhoneIPAddress(),
        addrMac = NetUitl.getPhoneMacAddress(),
        appVersion = DeviceUtils.getVersionName(context),
        areaCode = userDetailInfoVo?.basearea,
        areaName = userDetailInfoVo?.areaname,
        argsJson = detailInfo,
        "",
        "",
        createTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
        deviceType = android.os.Build.MODEL,
        deviceVender = android.os.Build.BRAND,
        "",
        "",
        "",
        errorInfo = errorStr,
        mobile = userDetailInfoVo?.mobile,
        osName = "Android",
        osVersion = DeviceUtils.SDK_INT_TO_NAME(Build.VERSION.SDK_INT),
        reportTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
        spm = "",
        userId = userDetailInfoVo?.salecode.takeIf {
            // salecode is used unless it is null or empty. For example, salecode "" with
            // candidatekey "K1" sends "K1".
            !it.isNullOrEmpty()
        } ?: userDetailInfoVo?.candidatekey
    )
    return buriedPointService.saveError(info)
}
