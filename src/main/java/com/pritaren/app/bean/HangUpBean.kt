package com.pritaren.app.bean

/**
 * 任务挂起：带上当前账号 id 时为转交
 */
data class HangUpBean(
    var userId: String? = null
)
