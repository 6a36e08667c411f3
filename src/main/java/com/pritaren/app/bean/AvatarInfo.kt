/*
 * Wraps an AvatarData payload with a numeric code, message and trace identifier.
 */
package com.pritaren.app.bean

data class AvatarInfo(
    var code: Int,
    var `data`: AvatarData,
    var msg: String,
    var traceId: String
)
