package com.pritaren.app.bean

/**
 * 支付宝支付 实体
 */
data class AlipayInfo(
    var payMethod:String? = "",
    var payOrderId:String? = "",
    var sign:String? = "",
    var payParams:String? ="",
    var callbackUrl:String? = ""
)
