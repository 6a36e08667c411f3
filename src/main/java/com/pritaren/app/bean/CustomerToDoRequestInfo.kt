/*
 * Request fields for a customer to-do operation; strings default to empty text, agentCustCode to
 * null.
 */
package com.pritaren.app.bean

data class CustomerToDoRequestInfo(
    var agentCode: String? = "",
    var closeType: String? = "",
    var dayNum: String? = "",
    var agentCustCode: List<String>? = null,
    var operateType: String? = "",
    var schedulePushState: String? = ""
)
