/*
 * Holds scan-code data with a base64 payload, audit fields and an optional UserVo.
 */
package com.pritaren.app.bean

/**
 * All defaults let it be built with no arguments; scanType starts null and showTime zero.
 */
data class ScanCodeInfo (
    var base64: String? = "",
    var id: String? = "",
    var busId: String? = "",
    var companyCode: String? = "",
    var scanType: Int? = null,
    var showTime: Int? = 0,
    var updateTime: String? = "",
    var searchValue: String? = "",
    var createBy: String? = "",
    var createTime: String? = "",
    var updateBy: String? = "",
    var appToken: String? = "",
    var userVo: UserVo ? = null
)
