package com.pritaren.app.bean

//是否展示
data class MeetCustomerInfo(
    var seeCustomerSwitch: Int?=null,
    var customerLabel: Int?=null,
    var customerTatisticIndex: Int?=null,
    var customerRemark: Int?=null,
    var customerDesensitization: Int?=null,
    var customerAbnormalNotification: Int?=null,
    var customerImageData: Int?=null,
    var customerGrade: Int? = null,
    var orderWxSame: Int? = null,//微信和平台订单一致性
    var planCommission: Int? = null,//是否允许查看任务佣金
    var productCommission: Int? = null,//是否允许查看商品车单价
    var achievement: Int? = null,//是否允许查看账号业绩
    var planCommissionNew: Int? = null,//是否允许查看任务佣金-最新
    var productCommissionNew: Int? = null,//是否允许查看商品车单价-最新
    var customerTransfer: Int? = null,
)
