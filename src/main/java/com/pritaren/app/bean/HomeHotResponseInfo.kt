/*
 * Holds one page of hot home records together with their total count.
 */
package com.pritaren.app.bean

data class HomeHotResponseInfo(
    var records: MutableList<HomeHotInfo>? = null,
    var total: Int? = 0

)
