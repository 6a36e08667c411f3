/*
 * Holds a nullable visit ID for a request, empty by default.
 */
package com.pritaren.app.bean

data class CustomerDeleteStrangReqInfo(
    var visitId: String? = "",
)
