package com.pritaren.app.bean

import java.io.Serializable

/**
 * 客户列表中的一行（签单客户、陌生客户、家庭、待办、生日提醒等列表共用），由接口 JSON 解析得到
 */
data class CustomerSignPolicyItemInfo(
    var agentCode: String? = null,
    var agentId: String? = null,
    var agentCustCode: String? = null,
    var custCode: String? = null,
    var custName: String? = null,
    var nickName: String? = null,
    var nicknNme: String? = null,
    var customerid: String? = null,
    var idNumber: String? = null,
    var id: String? = null,
    var pkId: String? = null,
    var visitId: String? = null,
    var age: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    /** 生日类型 "0"-"3" */
    var birthtype: String? = null,
    var certificateBirthday: String? = null,
    /** 距生日天数，0 为今天 */
    var distancebirthday: Int? = null,
    var iconUrl: String? = null,
    var urlname: String? = null,
    /** 星标 "1" */
    var star: String? = null,
    var starId: String? = null,
    var starLabel: CustomerStarLabelInfo? = null,
    var remark: String? = null,
    var valueLevel: String? = null,
    var simplifiedTag: String? = null,
    var customTagList: List<String>? = null,
    var customPersonalizelabels: List<String>? = null,
    var personalizelabels: List<String>? = null,
    var tagList: List<String>? = null,
    var tagCust: List<String>? = null,
    var tagSys: List<String>? = null,
    var tagSourceCust: List<String>? = null,
    var tagSourceSys: List<String>? = null,
    /** 已有个性化标签数，达到 5 个不能再加 */
    var personalityNum: Int? = null,
    var isAppnt: String? = null,
    var isInsured: String? = null,
    var isBeneficiary: String? = null,
    /** 家庭标签 "Y" */
    var isFamilyLabel: String? = null,
    var isReferral: String? = null,
    var referralNumber: String? = null,
    var upReferralNumber: String? = null,
    var downReferralNumber: String? = null,
    var isOnlyTx: String? = null,
    /** 招募 "Y" */
    var recruit: String? = null,
    /** 隐藏 "Y" */
    var hide: String? = null,
    /** 绑定状态，"0" 已绑定 */
    var state: String? = null,
    var haveAgentCustCode: String? = null,
    var haveCustName: String? = null,
    var haveCustId: String? = null,
    /** 分配通知：非空为接力单 */
    var orphanid: String? = null,
    /** 分配通知：承诺书已处理 "Y" */
    var isSign: String? = null,
    /** 陌生客户的保单状态提醒 */
    var wholeSetInfos: List<TWarrantInfo>? = null,
    var wxOpenid: String? = null,
    var wxUnionid: String? = null,
    var policyNum: String? = null,
    var prePolicyNum: String? = null,
    var prepolicyUneffectNum: String? = null,
    var policyinfoModelList: List<PolicyinfoModel>? = null,
    var premSum: String? = "0",
    var dealPremSum: String? = "0",
    var thisYearPremSum: String? = "0",
    /** 分配确认 1/2/3 */
    var confirm: Int? = null,
    var pay: Int? = null,
    var underwriting: Int? = null,
    var note: Int? = null,
    var agreementTodo: Int? = null,
    var visitIns: Int? = null,
    var visitPritaRen: Int? = null,
    var unsignedReceipt: Int? = null,
    var renewalLong: Int? = null,
    var renewalShort: Int? = null,
    var preservationTodo: Int? = null,
    var claimTodo: Int? = null,
    var contract: Int? = null,
    var scheduleId: String? = null,
    var scheduleContent: String? = null,
    var scheduleTime: Long? = null,
    var scheduleNumber: Long? = null,
    var openText: String? = null,
    var isOpened: Boolean? = false,
    /** 已关闭生日提醒 */
    var isNoRemind: Boolean? = false,
    /** 提前几天提醒生日 */
    var advancedays: Int? = null,
    /** 家庭 */
    var familyCode: String? = null,
    var mainAgentCustCode: String? = null,
    var mainCustName: String? = null,
    var num: String? = null,
    var familyName: String? = null,
    var iconCustName: String? = null,
    var mainBirthday: String? = null,
    /** 家庭年交保费 */
    var policyTotal: String? = null,
    /** 家庭排序依据 */
    var customerConcerned: String? = null,
    var netWorth: String? = null,
    /** 上报标记 "1" */
    var reportMark: String? = null,
    var memberList: List<CustomerFamilyMenberInfo>? = null,
    var showMember: Boolean = false,
    /** "0" 签单客户 */
    var type: String? = "",
    /** 列表数据类型："3" 分配通知、"7" 陌生客户、"8" 家庭，其余为普通客户 */
    var dataType: String? = null,
    /** 分配时间、创建时间、确认时间（毫秒） */
    var assignDate: Long? = null,
    var createTime: Long? = null,
    var confirmTime: Long? = null,
    var letter: String? = "",
    var showChoice: Boolean = false,
    var choice: Boolean = false,
) : Serializable
