/*
 * Request envelope pairing an sid, empty by default, with an optional ServiceDataIdInfo payload.
 */
package com.pritaren.app.bean

data class ServiceDataIdRequestInfo(
    var sid: String = "",
    var data: ServiceDataIdInfo? = null
)
