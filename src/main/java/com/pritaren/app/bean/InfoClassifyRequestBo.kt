/*
 * Request body carrying a token, partner and type code, with app_id preset to "10006" and typeCode
 * to "1".
 */
package com.pritaren.app.bean

data class InfoClassifyRequestBo(
    var accessToken: String? = "",
    var app_id: String? = "10006",
    var partnerCode: String? = "",
    var typeCode: String? = "1"
)
