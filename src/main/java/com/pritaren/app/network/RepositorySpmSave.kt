/*
 * Sends a page or event report. The stored user profile is decoded, tagged with the page url if
 * one is given, and merged with page timings. The result becomes argsJson of an AppErrorInfoVo
 * posted through buriedPointService.spmSave. The steps run in this order so the timing fields are
 * added on top of the url-tagged profile. A non-empty duration argument replaces the duration
 * taken from pageTimesInfo.
 */
package com.pritaren.app.network

import android.content.Context
import android.os.Build
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.AppErrorInfoVo
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NetUitl
import org.json.JSONObject

/**
 * 应用上报
 */
suspend fun Repository.spmSaveRequest(url: String?, pageTimesInfo: PageTimesInfo?, duration: String?, context: Context?, spm: String?, spmName: String?, dynamicName: String?, dynamicValue: String?, parentSpm: String?, parentDynamicValue: String?, routAdd: String?): ApiResponse<String> {
    val detailInfo = MMKVUtils.decodeString(Global.userDetailInfoVo)
    val userDetailInfoVo = if (detailInfo.isNullOrEmpty())
        null
    else
        GsonUtils().myGson().fromJson(
            detailInfo,
            UserDetailInfoVo::class.java
        )

    // info starts as the raw stored string, and each later step that rewrites it replaces it.
    var info = detailInfo
    
    // 保存页面地址
    if (!url.isNullOrEmpty()) {
        // With no stored profile the url is dropped. Otherwise the profile is serialized again so
        // that argsJson carries tempStr.
        userDetailInfoVo?.tempStr = url
        info = GsonUtils().myGson().toJson(userDetailInfoVo)
    }
    
    // 把耗时时长单独提出来
    var durationTime = ""
    if (pageTimesInfo != null) {
        // Without a stored profile the timing starts from an empty object; otherwise info holds
        // the profile as a JSON object.
        val jsonObject = if (userDetailInfoVo == null) JSONObject() else JSONObject(info)
        jsonObject.put("enterTime", pageTimesInfo.enterTime)
        jsonObject.put("leaveTime", pageTimesInfo.leaveTime)
        jsonObject.put("duration", pageTimesInfo.duration)
        info = jsonObject.toString()
        
        durationTime = pageTimesInfo.duration.toString()
    }
    
    // 更新耗时
    if (!duration.isNullOrEmpty()) {
        // For example, pageTimesInfo.duration 1500 with duration "2000" sends "2000". With
        // duration null or "", it sends "1500". When neither is given, "" is sent.
        durationTime = duration
    }

    // Uses the error report shape with errorInfo empty. The unnamed "" arguments fill fields by
    // their declared positions.
    val createInfo = AppErrorInfoVo(
        addrIp = NetUitl.getPhoneIPAddress(),
        addrMac = NetUitl.getPhoneMacAddress(),
        appVersion = DeviceUtils.getVersionName(context),
        areaCode = userDetailInfoVo?.basearea,
        areaName = userDetailInfoVo?.areaname,
        argsJson = info,
        "",
        "",
        createTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
        deviceType = android.os.Build.MODEL,
        deviceVender = android.os.Build.BRAND,
        "",
        "",
        "",
        errorInfo = "",
        mobile = userDetailInfoVo?.mobile,
        osName = "Android",
        osVersion = DeviceUtils.SDK_INT_TO_NAME(Build.VERSION.SDK_INT),
        reportTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
        spm = spm,
        userId = userDetailInfoVo?.salecode.takeIf {
            // This is the same user id rule as the error report: salecode unless it is null or
            // empty, otherwise candidatekey.
            !it.isNullOrEmpty()
        } ?: userDetailInfoVo?.candidatekey,
        duration = durationTime,
        spmName = spmName,
        systemFlag = "app",
        dynamicName = dynamicName,
        dynamicValue = dynamicValue,
        parentSpm = parentSpm,
        parentDynamicValue = parentDynamicValue,
        routAdd = routAdd,
        buriedSessionId = AppApplication.buriedSessionId
        )
    
    return buriedPointService.spmSave(createInfo)
}
