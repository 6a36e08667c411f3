/*
 * One jump operation: an integer type with an untyped payload.
 */
package com.pritaren.app.bean

data class TaskJumpOprsInfo (
    var type: Int? = null,
    var data: Any? = null
)
