/*
 * Holds one nullable agent ID for a request, empty by default.
 */
package com.pritaren.app.bean

data class CustomerCommonReqAgenIdInfo(
    var agentId: String? = "",
)
