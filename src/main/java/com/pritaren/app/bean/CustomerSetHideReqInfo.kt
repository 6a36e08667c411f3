package com.pritaren.app.bean

/**
 * 设置是否在名录中隐藏
 */
data class CustomerSetHideReqInfo(
    var agentCustCode: String? = "",//客户代码
    var hide: String? = "",//是否隐藏
    var wxOpenid: String? = "",// 	微信id
    var wxUnionid: String? = ""// 	微信id
)
