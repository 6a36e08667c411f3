/*
 * Request carrying a single id, which defaults to an empty string.
 */
package com.pritaren.app.bean

data class CustomerQueryGapArrangeRequestInfo(
    var id: String? = ""
)
