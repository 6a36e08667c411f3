package com.pritaren.app.bean

/**
 * Description:保单入参
 */

data class CustomerSignPolicyReqInfo(
    var agentId: String? = "",
    var agreement: List<String>? = emptyList(),//意向度
    var queryType: String? = "2",//搜索类型：1短信手机号，2模糊搜索客户姓名手机号,3忽略搜索条件
    var queryName: String? = "",//搜索内容
    var hide: String? = "",//1隐藏名单 0不隐藏
    var hideList: String? = "",//1  0
    var highestDownReferralNumber: String? = "",//转介绍人数上限
    var highestFeeSum: String? = "",//保单年缴上限
    var highestPayFee: String?= "",//保费上限
    var isRecruit: String? = "",//招募状态 12
    var isSettlementClaim: String? = "",// 1 0
    var lowestDownReferralNumber: String? = "",//转介绍人数下限
    var lowestFeeSum: String? = "",//保单年缴下限
    var lowestPayFee: String?= "",//保费下限
    var isAppnt: String? = "",//是否投保人 0 1
    var isInsured: String? = "",//是否被保人 0 1
    var isBeneficiary: String? = "",//是否受益人  0 1
    var sort: String? = "1",//1转介绍人数降序 2转介绍人数升序
    var supportStatus: String? = "",//是否启用 0 1
    var tagList: List<String>? = emptyList(),//实际作用-职业类别筛选（工种分级）
    var labelRemarkList: List<String>? = emptyList(),//作用-内容标签筛选（正式标签备注信息）
    var trusteeshipStatus: String? = "",//托管状态0：未托管，1：托管中，2：托管结束
    var workFlag: String? = "",// 工种标识 0 1
    var isOpen: String? = "",//是否展业 0 1
    var pageNum: Int? = 1,
    var pageSize: Int? = 100,
    var isOnlyTx: String? = "",//是否仅显示本人信息 0 1
    var isRemind: String? = "",// 0 1
    var thisYearPremSumMin: String? = "",// 今年保费下限
    var thisYearPremSumMax: String? = "",// 今年保费上限
    var prePolicyNumMin: String? = "",// 保单数量下限
    var prePolicyNumMax: String? = "",// 保单数量上限
    var policyNumMin: String? = "",// 生效保单数量下限
    var policyNumMax: String? = "",// 生效保单数量上限
    var ageMin: String? = "",// 客户年龄下限
    var ageMax: String? = ""//客户年龄上限
) {

}
