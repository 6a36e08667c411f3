package com.pritaren.app.bean

/**
 * Every property is nullable and defaults to null, so any subset may be given and each read must
 * handle null. Only confirm is a var; since data class equals and hashCode use it, changing it
 * changes both. assignDate, confirmTime and createTime are Long, but signupTime and updateTime are
 * String.
 */
data class NewgetcusAssignAgent(
    //年龄
    val age: String? = null,
    //经纪人代码
    val agentCode: String? = null,
    //经纪人手机号
    val agentMobile: String? = null,
    //经纪人姓名
    val agentName: String? = null,
    //经纪人职级
    val agentRank: String? = null,
    //分配代码
    val assignCode: String? = null,
    //分配时间
    val assignDate: Long? = null,
    //分配名称
    val assignName: String? = null,
    //分配人id
    val assignUserid: String? = null,
    //分配类型
    val assigntype: String? = null,
    //分公司
    val branchRegion: String? = null,
    //业务区
    val businessRegion: String? = null,
    //渠道
    val channel: String? = null,
    //确认状态
    var confirm: Int? = null,
    //确认时间
    val confirmTime: Long? = null,
    //创建时间
    val createTime: Long? = null,
    //创建人
    val creater: String? = null,
    //客户code
    val custCode: String? = null,
    //客户名字
    val custName: String? = null,
    //昵称
    val nicknNme: String? = null,
    //客户年龄
    val customerAge: Int? = null,
    //客户姓名
    val customerName: String? = null,
    //客户性别
    val customerSex: String? = null,
    //客户id
    val customerid: String? = null,
    //分配失败数量
    val failAssignNum: Int? = null,
    //总计失败数量
    val failCount: Int? = null,
    //id
    val id: String? = null,
    //证件号码
    val idNumber: String? = null,
    //证件类型
    val idType: String? = null,
    //是否签署
    val isSign: String? = null,
    //入职年份
    val onboardingYear: String? = null,
    //孤儿id
    val orphanid: String? = null,
    //保单信息
    val policyinfoModelList: List<PolicyinfoModel>? = null,
    //备注
    val remarks: String? = null,
    //结果
    val result: Int? = null,
    //性别
    val sex: String? = null,
    val signupTime: String? = null,
    //状态
    val status: Int? = null,
    //更新时间
    val updateTime: String? = null,
    //更新人
    val updater: String? = null
)
