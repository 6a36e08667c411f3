/*
 * Bundles agent customer codes, defaulting to an empty list, with agentId defaulting to "2".
 */
package com.pritaren.app.bean

data class CustomerOneKeyArrangeCustReqInfo(
    var agentCustCodeList: List<String>? = emptyList(),
    var agentId: String? = "2",
)
