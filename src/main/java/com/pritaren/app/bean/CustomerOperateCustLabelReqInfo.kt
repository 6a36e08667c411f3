package com.pritaren.app.bean

/**
 * Describe: 标签操作请求
 */
data class CustomerOperateCustLabelReqInfo(
    var agentCustCodeList: List<String>? = emptyList(),
    var dictType: String? = "",
    var operateType: String = "2",
    var tagCode: String? = "",
    var  tagName: String? = ""
)
