/*
 * Mutable task-list query holder with paging, sorting and filter fields, all with defaults.
 */
package com.pritaren.app.bean

data class TaskListRequestInfo(
    var classId: String? = "",
    var comtent: String? = "",
    var firstType: String? = "",
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var sortType: String? = "",
    var sortWay: String? = "",
    var type: String? = "",
    var singleTaskState: String? = "",
    var url: String? = "",
    var overState: String? = "",
    var overDayCount: List<Int>? = null,
    var priority: List<String>? = null,
    var startDate: List<String>? = listOf(),
    var endDate: List<String>? = listOf(),
)
