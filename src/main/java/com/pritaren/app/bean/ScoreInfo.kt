/*
 * Holds one score record: its text, creator, time, attached files, acknowledged people and push
 * statuses.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * Because this implements Serializable, FileInfo, TaskPersonInfo and WorkbenchPushInfo must be
 * serializable too, or serializing an instance whose lists hold them fails.
 */
data class ScoreInfo(
    var content: String? = "",
    var plainContent: String? = "",
    var createTime: String? = "",
    var creatorName: String? = "",
    var creatorNo: String? = "",
    var title: String? = "",
    var files: MutableList<FileInfo>? = null,
    var hours: Int? = null,
    var id: String? = null,
    var level: Int? = null,
    var score: Int? = null,
    var type: Int? = null,
    var undoFlag: Int? = null,
    var knows: MutableList<TaskPersonInfo>? = null,
    var pushStatus: MutableList<WorkbenchPushInfo>? = null,
    var notifyNo: String? = null, // 被@回复的人
):Serializable
