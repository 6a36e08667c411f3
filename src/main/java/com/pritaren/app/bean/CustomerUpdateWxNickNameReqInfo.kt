/*
 * Three nullable string fields, each defaulting to an empty string, so a no-argument instance
 * holds blanks rather than nulls.
 */
package com.pritaren.app.bean

data class CustomerUpdateWxNickNameReqInfo(
    var nickName: String? = "",
    var delFlag: String? = "",
    var agentCustCode: String? = "",
)
