/*
 * Holds a function code and a sale code, both defaulting to empty strings rather than null.
 */
package com.pritaren.app.bean

data class FunctionGuideInfoVo(
    var functionCode: String? = "",
    var saleCode: String? = ""
)
