/*
 * Holds a phone number, password and captcha; each field defaults to an empty string.
 */
package com.pritaren.app.bean

data class ForgetPasswordInfo(
    var phone: String? = "",
    var pwd: String? = "",
    var captcha: String? = ""
)
