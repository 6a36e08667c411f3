/*
 * Request body with one customer code plus lists of codes to delete and introduce.
 */
package com.pritaren.app.bean

data class CustomerAddProducelistReqInfo(
    var agentCustCode: String? = "",
    var deleteAgentCustCodeList: List<String>? = listOf(),
    var introduceAgentCustCodeList: List<String>? = listOf()
)
