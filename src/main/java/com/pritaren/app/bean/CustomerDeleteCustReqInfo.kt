/*
 * Holds a nullable agent code and agent customer code, both empty by default.
 */
package com.pritaren.app.bean

data class CustomerDeleteCustReqInfo(
    var agentCode: String? = "",
    var agentCustCode: String? = "",
    )
