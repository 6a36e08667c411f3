/*
 * Wraps an UnReadMessageInfo payload with a status code, message and traceId.
 */
package com.pritaren.app.bean

data class UnReadMessageReponse(
    var code: Int,
    var data: UnReadMessageInfo,
    var msg: String,
    var traceId: String
)
