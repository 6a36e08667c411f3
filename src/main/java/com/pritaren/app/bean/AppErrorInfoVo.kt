/*
 * Holds one error and page-tracking report as a mutable data class of nullable strings covering
 * network, device, OS, browser, user, timing and SPM tracking details, each defaulting to an empty
 * string except guuid.
 */
package com.pritaren.app.bean

import com.pritaren.app.base.AppApplication

/**
 * The guuid default is read from AppApplication.guuid whenever an instance is built without that
 * argument, so it captures the value current at that moment; copy() keeps the existing guuid
 * rather than reading it again.
 */
data class AppErrorInfoVo(
    var addrIp: String? = "",
    var addrMac: String? = "",
    var appVersion: String? = "",
    var areaCode: String? = "",
    var areaName: String? = "",
    var argsJson: String? = "",
    var browserName: String? = "",
    var browserVersion: String? = "",
    var createTime: String? = "",
    var deviceType: String? = "",
    var deviceVender: String? = "",
    var engineName: String? = "",
    var engineVersion: String? = "",
    var isDel: String? = "",
    var errorInfo: String? = "",
    var mobile: String? = "",
    var osName: String? = "",
    var osVersion: String? = "",
    var reportTime: String? = "",
    var spm: String? = "",
    var userId: String? = "",
    var duration: String? = "",
    // 埋点信息：页面Spm名称
    var spmName: String? = "",
    // 埋点信息：系统标识
    var systemFlag: String? = "",
    // 埋点信息：页面动态参数
    var dynamicName: String? = "",
    var dynamicValue: String? = "",
    // 埋点信息:父SPM
    var parentSpm: String? = "",
    // 埋点信息:父动态参数
    var parentDynamicValue: String? = "",
    // 埋点信息:来源路径
    var routAdd: String? = "",
    var buriedSessionId: String? = "",
    var guuid: String? = AppApplication.guuid
)
