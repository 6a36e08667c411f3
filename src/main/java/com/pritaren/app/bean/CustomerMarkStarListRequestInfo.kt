package com.pritaren.app.bean

/**
 * 客户列表查询
 */
data class CustomerMarkStarListRequestInfo(
    //代理人ID
    var agentId: String? = "",
    //共保协议
    var agreement: String? = "",
    //中净值标签
    var centreNetValue: String? = "",
    //客户等级（0： 全部客户,1：已购买，4：签约，6：冷淡客户，7：理想客户，9：重点跟踪客户）
    var communication: String? = "",
    //客户名称
    var custName: String? = "",
    //已标保(万)
    var feeSum: String? = "",
    //高净值标签
    var highNetValue: String? = "",
    //是否有车(0: 没有 1:有)
    var isCar: String? = "",
    //有孩子或者母婴用品(0: 没有 1: 有)
    var isChild: String? = "",
    //是否在主页隐藏(0: 否 1: 是)
    var isHide: String? = "",
    //是否存在有房(0: 没有 1:有)
    var isHouse: String? = "",
    //是否有宠物
    var isPet: String? = "",
    //--是否录入到投保人中
    var isRecruit: String? = "",
    //是否结算转化独家理赔权益（0:否 1:是）
    var isSettlementClaim: String? = "",
    //低净值标签
    var lowNetValue: String? = "",
    //用户openId
    var openId: String? = "",
    //已交保费小于(含)
    var payFee: String? = "",
    //投保人（0:否 1:是）
    var policyIdentity: String? = "",
    //线索来源（0：微信 1：转介绍 2：贴纸）
    var source: String? = "",
    //保障（0：没保障 1：有保障）
    var supportStatus: String? = "",
    //客户标签
    var tags: String? = "",
    //是否托管(0: 不托管 1: 托管)
    var trusteeshipStatus: String? = "",
    //未购中风重疾（0：关闭  1：开启）
    var unBuyStricken: String? = "",
    //客户价值（0：全部 1：未购亲友 2：高净值 3：中净值 4：低净值）
    var valueRank: String? = "",
)
