package com.pritaren.app.bean

/**
 * Every field defaults to an empty string, so a request can be built with only the fields it
 * needs.
 */
data class CustomerGetUrlReqInfo (
    /**
     * 收展客户code
     */
    var agentCustCode: String?="",
    /**
     * 家型码(可选)
     */
    var familyCode: String?="",
    /**
     * 链接名称
     */
    var urlName: String?="",

    /**
     * 计划Id	文本
     */
    var scheduleId: String?="",

    /**
     * 保单tab	文本
     */
    var policyTab: String?="",
    /**
     * 客户code
     */
    var custCode: String?="",
    /**
     * 客户名称
     */
    var custName: String?="",
    /** 渠道 */
    var channel: String?="",
    /** 业务id */
    var busid: String?="",
    /** 业务类型 */
    var bustype: String?=""
)
