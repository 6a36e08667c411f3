/*
 * Request envelope pairing an sid string with an optional ServiceAgentIdInfo payload; both start
 * empty.
 */
package com.pritaren.app.bean

data class ServiceAgentIdRequestInfo(
    var sid: String = "",
    var data: ServiceAgentIdInfo? = null
)
