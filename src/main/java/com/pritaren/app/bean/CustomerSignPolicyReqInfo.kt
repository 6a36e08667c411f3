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
    var ageMax: String? = "",//客户年龄上限
    var sex: String? = "",//性别
    var isBindWeChat: String? = "",//是否关联微信
    var orphanState: String? = "",//孤儿单
    var familyState: String? = "",//家庭状态
    var maritalStatus: String? = "",//婚姻状况
    var socialSecurity: String? = "",//社保
    var incomeMin: String? = "",//个人年收入下限
    var incomeMax: String? = "",//个人年收入上限
    var familyIncomeMin: String? = "",//家庭年收入下限
    var familyIncomeMax: String? = "",//家庭年收入上限
    var familyMemberNum: String? = "",//家庭成员数
    var education: String? = "",//学历编码
    var educationName: String? = "",//学历名称
    var addresses: String? = "",//地址，逗号分隔
    var industry: String? = "",//行业，逗号分隔
    var receiveDateMin: String? = "",//获客日期下限
    var receiveDateMax: String? = "",//获客日期上限
    var personalizelabels: List<String>? = emptyList(),//个性化标签
    var hidGroup: String? = "",//隐藏团单 1 0
    var hidLapsePolicy: String? = "",//隐藏失效保单 1 0
    var level: String? = "",//陌生客户人脉等级，逗号分隔
    var state: String? = "",//陌生客户关联状态
    var sourceName: String? = "",//陌生客户来源，逗号分隔
    var source: String? = null,//陌生客户来源编码，逗号分隔
    var totalVisitCountMin: String? = "",//来访次数下限
    var totalVisitCountMax: String? = "",//来访次数上限
    var visitDateMin: String? = "",//来访日期下限
    var visitDateMax: String? = "",//来访日期上限
    var businessOpportunity: String? = "",//商机名称
    var businessType: String? = "",//商机客户类型 0 1
    var businessSort: String? = "",//商机排序 1 2
    var custCodeList: List<String>? = emptyList(),//商机客户编码
    var isRemindFollowedPolicy: String? = null,//提醒跟踪保单
    @set:JvmName("setIsHideList") var isHideList: String? = null,//隐藏名单 Y N
    @set:JvmName("setIsHide") var isHide: String? = null,//生日提醒列表不含隐藏客户 N
    var orgFlag: String? = null,//列表类型
    var custName: String? = null//客户姓名
) {

}
