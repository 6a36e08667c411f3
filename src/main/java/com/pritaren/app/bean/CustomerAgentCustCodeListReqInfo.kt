/*
 * Request body holding customer codes, an agent id and a name query.
 */
package com.pritaren.app.bean

data class CustomerAgentCustCodeListReqInfo(
    var agentCustCodeList: List<String>? = listOf(),
    var agentId: String? = "",
    var queryName: String? = ""
)
