package com.pritaren.app.bean

/**
 * 从属关系类返回列表
 */

data class CustomerRelationshipListInfo(
    var sortName: String,   //字母排序
    var list: List<CustomerRelationshipItemInfo> //从属关系客户数据集合
)
