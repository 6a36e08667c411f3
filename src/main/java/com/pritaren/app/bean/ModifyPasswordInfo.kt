package com.pritaren.app.bean

/**
 * Like ForgetPasswordInfo plus saleCode; unset fields are empty strings, not null.
 */
data class ModifyPasswordInfo(
    var phone: String? = "",
    var pwd: String? = "",
    var captcha: String? = "",
    var saleCode:String? = ""
)
