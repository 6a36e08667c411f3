/*
 * Holds one page of task records, plus the total record count and the page count.
 */
package com.pritaren.app.bean

data class TaskResponseInfo(
    var records: MutableList<TaskInfo>? = null,
    var total: Int? = 0,//总条数
    var pages: Int? = null,//总页数
)
