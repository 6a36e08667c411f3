package com.pritaren.app.bean

/**
 * 客户关系查询请求参数
 */
data class CustomerRelationshipReqInfo(
    var agentCode: String? = "",
    var searchName: String? = ""// 	模糊查询参数
)
