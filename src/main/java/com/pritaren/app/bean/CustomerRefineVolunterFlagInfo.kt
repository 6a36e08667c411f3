package com.pritaren.app.bean

/**
 * 根据查询单次提示志愿者特征标签查询返回类
 */

data class CustomerRefineVolunterFlagInfo(
    var flag: String,       //志愿者标签
    var volunteerUrl: String //跳转url
)
