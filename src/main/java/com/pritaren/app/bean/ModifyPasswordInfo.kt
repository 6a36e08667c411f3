package com.pritaren.app.bean

/**
 * Like ModifyPasswordInfo2 plus saleCode; unset fields are empty strings, not null.
 */
data class ModifyPasswordInfo(
    var phone: String? = "",
    var pwd: String? = "",
    var captcha: String? = "",
    var saleCode:String? = ""
)
