/*
 * Holds a saleCode, functionCode and functionSetting, all nullable and defaulting to null.
 */
package com.pritaren.app.bean

data class SimpleSettingInfo(
    var saleCode: String? = null,
    var functionCode: String? = null,
    var functionSetting: String? = null
)
