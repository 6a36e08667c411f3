package com.pritaren.app.bean

/**
 * Every field defaults to an empty string or empty list, so a no-argument instance carries no
 * filter values; each Min/Max pair bounds one range, kept as text.
 */
data class CustomerEnterpriseRequestInfo(
    var agentId: String? = "",
    var custType: String? = "",//客户类型
    var groupNumMax: String? = "",//团队成员数 groupNumMax
    var groupNumMin: String? = "",//团队成员数 groupNumMin
    var ifholder: String? = "",//是否为投保人 ifholder
    var ifinsured: String? = "",//是否为被保人 ifinsured
    var industry: List<String>? = emptyList(),//行业区分
    var orphanFlag: String? = "",//孤儿单标识 orphanFlag
    var unpolicyFlag: String? = "",//非保标识 unpolicyFlag
    var policyFeeMax: String? = "",//团体保单保费最大金额 policyFeeMax
    var policyFeeMin: String? = "",//团体保单保费最小金额 policyFeeMin
    var policyNumMax: String? = "",//团体保单张数最大值 policyNumMax
    var policyNumMin: String? = "",//团体保单张数最小值 policyNumMin
    var propertyNumMax: String? = "",//资产数最大值 propertyNumMax
    var propertyNumMin: String? = "",//资产数最小值 propertyNumMin
    var agreement: List<String>? = emptyList(),//协议标识
    var sort: String? = ""
)
