/*
 * Pairs a sale code and a function code with a switch value; all three are nullable strings.
 */
package com.pritaren.app.bean

data class CommonSwitchInfo(
    var saleCode: String? = null,
    var functionCode: String? = null,
    var functionSwitch: String? = null
)
