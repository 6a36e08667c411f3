package com.pritaren.app.bean

/**
 * 从属关系请求参数类
 */

data class CustomerRelationshipListReqInfo(
    var searchName: String? = "",   //查询名称
    var hide: String? = ""          //是否隐藏本人标记
)
