/*
 * Groups three optional popup lists, each null unless supplied.
 */
package com.pritaren.app.bean

data class PopResponse(
    var single: List<PopInfo>? = null,
    var list: List<PopInfo>? = null,
    var data: List<PopInfo>? = null
)
