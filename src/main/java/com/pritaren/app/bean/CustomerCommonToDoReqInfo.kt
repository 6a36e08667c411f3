/*
 * Groups four nullable request strings, each empty unless set by the caller.
 */
package com.pritaren.app.bean

data class CustomerCommonToDoReqInfo(
    var agentCode: String? = "",
    var agentId: String? = "",
    var type: String? = "",
    var closeType: String? = "",

    )
