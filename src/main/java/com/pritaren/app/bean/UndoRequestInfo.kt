/*
 * Carries content with optional trackId and taskId, both null by default.
 */
package com.pritaren.app.bean

data class UndoRequestInfo(
    var content: String? = "",
    var trackId: String? = null,
    var taskId: String? = null
)
