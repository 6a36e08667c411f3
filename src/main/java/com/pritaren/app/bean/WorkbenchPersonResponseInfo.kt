/*
 * Pairs summary counts with a list of per-person WorkbenchPersonInfo entries.
 */
package com.pritaren.app.bean

/**
 * The users list can be null, which is distinct from an empty list.
 */
data class WorkbenchPersonResponseInfo(
    var userNum: Int? = null,
    var taskNum: Int? = null,
    var outNum: Int? = null,
    var executeNum: Int? = null,
    var initNum: Int? = null,
    var completeNum: Int? = null,
    var users: List<WorkbenchPersonInfo>? = null,
)
