/*
 * Jump target with a flag, app id, URL and typed operations.
 */
package com.pritaren.app.bean

data class TaskJumpInfo (
    var targetFlag: String? = null,
    var appId: String? = null,
    var url: String? = null,
    var oprs: List<TaskJumpOprsInfo>? = null
)
