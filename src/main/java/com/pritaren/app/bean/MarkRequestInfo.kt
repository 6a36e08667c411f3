/*
 * Identifies a task and a type for a mark request; both are null by default.
 */
package com.pritaren.app.bean

data class MarkRequestInfo(
    var taskId: String? = null,
    var type: Int? = null
)
