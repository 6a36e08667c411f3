/*
 * Holds four nullable strings named by backticked digits, each with a default value.
 */
package com.pritaren.app.bean

data class CustomerSearchNumInfo(
    var `0`: String? = "",
    var `1`: String? = "",
    var `2`: String? = "",
    var `3`: String? = ""
)
