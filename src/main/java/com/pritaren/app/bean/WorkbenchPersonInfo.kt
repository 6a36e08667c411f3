/*
 * Holds one person's identity, department, position and task counts as a mutable value object.
 */
package com.pritaren.app.bean

/**
 * Every property is nullable and defaults to null, so callers must handle counts that are missing.
 */
data class WorkbenchPersonInfo(
    var userNo: String? = null,
    var name: String? = null,
    var deptName: String? = null,
    var positionName: String? = null,
    var taskNum: Int? = null,
    var outNum: Int? = null,
    var executeNum: Int? = null,
    var initNum: Int? = null,
    var completeNum: Int? = null,
)
