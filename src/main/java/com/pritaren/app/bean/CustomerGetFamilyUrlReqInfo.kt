/*
 * Request fields for a family URL lookup, each defaulting to an empty string.
 */
package com.pritaren.app.bean

data class CustomerGetFamilyUrlReqInfo(
    var agentCustCode : String? = "",
    var agentId: String? = "",
    var name: String? = "",
)
