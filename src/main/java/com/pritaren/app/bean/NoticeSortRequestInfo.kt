/*
 * Holds a type string, empty by default, and a nullable list of NoticeSortInfo entries.
 */
package com.pritaren.app.bean

data class NoticeSortRequestInfo(
    var type : String? = "",
    var sorts:List<NoticeSortInfo>? = null,
)
