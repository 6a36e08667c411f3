/*
 * Holds one workbench task record: its creator, handler, timing, overdue counts, priority, state,
 * subtasks and messages, grouped as plain mutable properties with no logic of its own.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * Serializable lets the whole record travel between components, but writing it succeeds only if
 * PersonInfo, Func, SonTask, TaskDeatildto and TaskMsgInfo are serializable too.
 */
data class WorkbenchListInfo(
    var appId: String,
    var createPerson: String,
    var createPersonCode: String,
    var createTime: Long,
    var dealPerson: PersonInfo,
    var dealPersonInfo: String,
    var endTime: Long,
    var func: Func,
    var funcId: String,
    var hangUpStore: String,
    var overDayCount: Int,
    var overHour: Int,
    var priority: String,
    var sonTaskList: MutableList<SonTask>,
    var taskDeatil: String,
    var taskDeatildto: TaskDeatildto,
    var taskId: String,
    var taskMsg: MutableList<TaskMsgInfo>,
    var taskMsgCount: Int,
    var taskState: String,
    var title: String,
    var content:String,
    var processId: String,
    var updateTime: Long,
) : Serializable
