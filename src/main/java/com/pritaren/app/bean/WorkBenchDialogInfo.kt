/*
 * Holds the nullable fields of a workbench dialog entry, all defaulting to null except type, which
 * starts as "0". personToTeam fills most of them in place from a WorkBenchKnowsWarnInfo, mapping
 * its differently named fields across, for example userName into name and detailPage into url.
 */
package com.pritaren.app.bean

data class WorkBenchDialogInfo (
    var comName: String? = null,
    var name: String? = null,
    var presenter: String? = null,
    var pushNotictType: String? = null,
    var startDateStr: String? = null,
    var startTimeStr: String? = null,
    var url: String? = null,
    var id: Long? =null,
    var taskInfo: PopTaskInfo? = null,
    var title: String? = null,
    var type: String? = "0",
    var startTime: String? = null,
    var endTime: String? = null,
    var dayType: String? = null,
    var scheduleType: String? = null,
) {
    /**
     * Copies a WorkBenchKnowsWarnInfo record onto this one, overwriting fields even with nulls; comName,
     * startDateStr and startTimeStr keep their earlier values.
     */
    fun personToTeam(info: WorkBenchKnowsWarnInfo) {
        this.name = info.userName
        this.presenter = info.creatorName
        this.pushNotictType = info.scheduleTypeName
        this.url = info.detailPage
        this.id = info.taskId
        // taskId lands both in id and in a new PopTaskInfo built with "0" as its first argument; a
        // null taskId reaches both unchanged.
        this.taskInfo = PopTaskInfo("0", info.taskId)
        this.title = info.eventTypeNames
        this.type = "1"
        this.dayType = info.dayType
        this.startTime = info.startTime
        this.endTime = info.endTime
        this.scheduleType = info.scheduleType
    }

}
