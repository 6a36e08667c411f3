/*
 * Holds a task-linked record with title, content, date and optional attached files.
 */
package com.pritaren.app.bean

data class ReplayInfo(
    var id: String? = null,
    var taskId: String? = null,
    var title: String? = "",
    var content: String? = "",
    var date: String? = "",
    var files: List<FileInfo>? = null
)
