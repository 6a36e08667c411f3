/*
 * Bundles a score, its comment text and the target task id.
 */
package com.pritaren.app.bean

data class ScoreRequestInfo(
    var content: String? = "",
    var score: Int? = null,
    var taskId: String? = null,
)
