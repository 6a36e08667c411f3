package com.pritaren.app.bean

/**
 * 网页埋点所需的设备及用户信息（JavaScriptObject.getInfoOfBuriePoint 以 JSON 交给页面）
 */
data class BuriedPointDeviceInfo(
    var ip: String? = "",
    var mac: String? = "",
    var version: String? = "",
    var areaCode: String? = "",
    var areaName: String? = "",
    var machineCode: String? = "",
    var nickName: String? = "",
    var name: String? = "",
    var platform: String? = "",
    var model: String? = "",
    var branid: String? = "",
    var userData: String? = "",
    var branchCode: String? = "",
    var zoneCode: String? = "",
    var secondZone: String? = "",
    var mobile: String? = "",
    var os: String? = "",
    var osver: String? = "",
    var deviceno: String? = "",
    var locCode: String? = "",
    var locRegionCode: String? = ""
)
