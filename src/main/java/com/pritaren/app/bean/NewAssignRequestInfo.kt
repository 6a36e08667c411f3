/*
 * Holds agent and customer codes, both nullable and defaulting to empty.
 */
package com.pritaren.app.bean

data class NewAssignRequestInfo(
    val agentCode: String? = "",
    val custCode: String? = ""
)
