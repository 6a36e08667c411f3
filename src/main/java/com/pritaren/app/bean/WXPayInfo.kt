/*
 * Payment parameters read by Gson; the JSON key package is a Kotlin keyword, so SerializedName
 * maps it onto packageValue.
 */
package com.pritaren.app.bean

import com.google.gson.annotations.SerializedName

data class WXPayInfo(
    var appid: String? = "",
    var noncestr: String? = "",
    var sign: String? = "",
    var partnerid: String? = "",
    var timestamp: String? = "",
    var prepayid: String? = "",
    @SerializedName("package")
    var packageValue: String? = ""
)
