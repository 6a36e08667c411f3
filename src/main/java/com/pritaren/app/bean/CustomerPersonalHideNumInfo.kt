/*
 * Success flag plus hideNum and unHideNum strings, all required with no defaults.
 */
package com.pritaren.app.bean

data class CustomerPersonalHideNumInfo(
    var success: Boolean, var hideNum: String, var unHideNum: String
)
