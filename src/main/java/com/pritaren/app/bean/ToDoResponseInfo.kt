package com.pritaren.app.bean

/**
 * All three fields are required and non-null. The item list and its paging flags sit inside
 * newgetcusAssignAgentList.
 */
data class ToDoResponseInfo(
    val newgetcusAssignAgentList: ToDoRespListInfo,
    val total: Int,
    val unConfirmeNum: Int
)
