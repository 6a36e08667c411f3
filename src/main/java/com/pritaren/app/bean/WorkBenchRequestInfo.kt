/*
 * Groups userNo, taskId and taskUser; only userNo defaults to an empty string rather than null.
 */
package com.pritaren.app.bean

data class WorkBenchRequestInfo(
    val userNo: String? = "",
    val taskId: Long? = null,
    var taskUser: TaskUserInfo? = null
) {
}
