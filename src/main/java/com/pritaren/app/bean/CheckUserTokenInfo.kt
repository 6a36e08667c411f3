package com.pritaren.app.bean

/**
 * @param checkResult 验证结果，true有效，false失效
 * @param authenticationUrl 到验证页面的URL
 */
data class CheckUserTokenInfo(
    var authenticationUrl: String? = "",
    var checkResult: Boolean? = true
)
