/*
 * Three nullable request string fields, each defaulting to empty rather than null.
 */
package com.pritaren.app.bean

data class CustBingWeChatListReqInfo(
    var agentCustCode: String? = "",
    var delFlag: String? = "",
    var nickName: String? = ""
)
