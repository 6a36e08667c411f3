package com.pritaren.app.bean

/**
 * 最新状态任务
 */
data class RefreshTaskInfo(
    var oldId: String? = null,
    var newId: String? = null,
)
