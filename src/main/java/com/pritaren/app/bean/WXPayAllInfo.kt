/*
 * Payment response model wrapping the nested WXPayInfo parameters with the order id, signature and
 * return code.
 */
package com.pritaren.app.bean

data class WXPayAllInfo(
    var payMethod: String? = "",
    var payOrderId: String? = "",
    var sign: String? = "",
    var payParams: WXPayInfo? = null,
    var prepayId: String? = "",
    var retCode: String? = "",
    var callbackUrl: String? = ""
)
