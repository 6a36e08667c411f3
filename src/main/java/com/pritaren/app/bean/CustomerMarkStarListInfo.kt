package com.pritaren.app.bean

/**
 * Equality and hashCode compare all fifteen fields, so records sharing an id but differing in
 * updateTime are unequal. Every field is a non-null String, including isDeleted.
 */
data class CustomerMarkStarListInfo(
    var agentCustCode: String, // 可变变量，用于存储代理商关联的客户编码
    var agentId: String,        // 可变变量，用于存储代理商的ID
    var id: String,             // 可变变量，用于存储记录的唯一标识符
    var oneLabel: String,       // 可变变量，用于存储第一个标签
    var twoLabel: String,       // 可变变量，用于存储第二个标签
    var threeLabel: String,     // 可变变量，用于存储第三个标签
    var fourLabel: String,      // 可变变量，用于存储第四个标签
    var fiveLabel: String,      // 可变变量，用于存储第五个标签
    var remark: String,         // 可变变量，用于存储备注信息
    var isDeleted: String,      // 可变变量，用于标识记录是否被删除
    var operator: String,       // 可变变量，用于记录操作人的信息
    var createTime: String,     // 可变变量，用于记录记录创建的时间
    var updateTime: String,     // 可变变量，用于记录记录最后一次更新的时间
    var wxOpenid: String,       // 可变变量，用于存储微信的Open ID
    var wxUnionid: String       // 可变变量，用于存储微信的Union ID
)
