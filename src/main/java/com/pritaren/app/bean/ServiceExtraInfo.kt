package com.pritaren.app.bean

/**
 * 描述：系统扩展
 *
 */
data class ServiceExtraInfo(
    var eid: String = "",
    var extraInfo: String? = "",
    var token:String? = "",
    var eTime:String? = ""
)
