/*
 * Holds an integer type and last_page, both defaulting to zero, plus a nullable read-only list of
 * title strings.
 */
package com.pritaren.app.bean

data class ForumResultInfo (
    var type:Int = 0,
    var last_page:Int = 0,
    var titles:List<String>? = null
)
