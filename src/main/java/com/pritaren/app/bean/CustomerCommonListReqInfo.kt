/*
 * List query filters: queryName and hide default empty, the rest null.
 */
package com.pritaren.app.bean

data class CustomerCommonListReqInfo(
    var queryName: String? = "",
    var hide: String? = "",
    var name: String? = null,
    var visibleFlag: String? = null
)
