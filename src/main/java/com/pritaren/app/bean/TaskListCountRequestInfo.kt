/*
 * Holds one nullable firstType string, empty by default, for a task-count request.
 */
package com.pritaren.app.bean

data class TaskListCountRequestInfo(
    var firstType: String? = ""
)
