/*
 * Name and id strings with a nullable choice flag that defaults to false.
 */
package com.pritaren.app.bean

data class FilterPopWindowInfo(
    var name: String? = "",
    var id: String? = "",
    var choice: Boolean? = false,
)
