/*
 * type and url are nullable, defaulting to -1 and an empty string.
 */
package com.pritaren.app.bean

data class OpenAppInfo(
    var type: Int? = -1,
    var url: String? = ""
)
