/*
 * Pairs an agent id with a num string, both nullable and defaulting empty.
 */
package com.pritaren.app.bean

data class CustomerOKASetIntroduceNumReqInfo(
    var agentId: String? = "",
    var num : String? = "",
)
