/*
 * Request body for the message search, where any field left unset is sent as an empty string.
 */
package com.pritaren.app.bean

data class CustomerAllMsgListReqInfo(
    var queryName: String? = "",
    var type: String? = "",
    var closeType: String? = "",
    var agentId: String? = "",
    var agentCode: String? = "",
)
