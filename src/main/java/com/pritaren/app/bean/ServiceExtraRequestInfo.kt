/*
 * Request envelope whose sid defaults to mk001, wrapping an optional ServiceExtraInfo payload.
 */
package com.pritaren.app.bean

data class ServiceExtraRequestInfo(
    var sid: String = "mk001",
    var data: ServiceExtraInfo? = null
)
