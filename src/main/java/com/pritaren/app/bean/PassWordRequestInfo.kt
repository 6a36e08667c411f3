package com.pritaren.app.bean

// 创建请求体数据类
data class PassWordRequestInfo(
    var saleCode: String? = "",
    var phone: String? = "",
    var pwd: String? = "",
    var token: String? = ""
)
