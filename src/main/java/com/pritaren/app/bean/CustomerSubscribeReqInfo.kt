package com.pritaren.app.bean

/**
 * 生日提醒开关：subscribe 为 1 开启、0 关闭
 */
data class CustomerSubscribeReqInfo(
    var agentCustCode: String? = null,
    var subscribe: Int? = null
)
