/*
 * Carries one nullable functionCode that defaults to an empty string.
 */
package com.pritaren.app.bean

data class SimpleSettingRequestInfo(
    var functionCode: String? = ""
)
