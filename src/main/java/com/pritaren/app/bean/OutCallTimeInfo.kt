/*
 * Channel is non-null and defaults to "APP"; function and phoneNumber start null.
 */
package com.pritaren.app.bean

data class OutCallTimeInfo(
    var channel: String = "APP",
    var function: String? = null,
    var phoneNumber: String? = null
)
