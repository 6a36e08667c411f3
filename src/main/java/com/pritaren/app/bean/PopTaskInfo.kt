/*
 * Holds a task's ID and acceptance state, both nullable and defaulting to null.
 */
package com.pritaren.app.bean

data class PopTaskInfo(
    var acceptState: String? = null,
    var taskId: Long? = null
)
