/*
 * Serializable, mutable request record carrying content, start and end dates, a level, an
 * executor, knows persons and attached files.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class TurnRequestInfo(
    var allFlag: String? = "",
    var content: String? = null,
    var endDate: String? = null,
    var executor: TaskPersonInfo? = null,
    var fileInfo: MutableList<FileInfo>? = ArrayList(),
    var knows: MutableList<TaskPersonInfo>? = ArrayList(),
    var level: Int? = null,
    var menuId: String? = null,
    var startDate: String? = null,
    var taskId: String? = null
) : Serializable
