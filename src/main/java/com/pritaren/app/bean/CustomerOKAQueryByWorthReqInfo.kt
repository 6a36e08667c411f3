/*
 * Pairs a query name with a worth type, both nullable strings defaulting empty.
 */
package com.pritaren.app.bean

data class CustomerOKAQueryByWorthReqInfo(
    var queryName: String? = "",
    var worthType: String? = "",
)
