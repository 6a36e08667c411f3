/*
 * Carries a warning record, all fields nullable and defaulting to null, which
 * WorkBenchDialogInfo.personToTeam copies into a dialog entry under other names.
 */
package com.pritaren.app.bean

data class WorkBenchKnowsWarnInfo (
    var creatorName: String? = null,
    var dayType: String? = null,
    var detailPage: String? = null,
    var endTime: String? = null,
    var eventTypeNames: String? = null,
    var scheduleType: String? = null,
    var scheduleTypeName: String? = null,
    var startTime: String? = null,
    var userName: String? = null,
    var taskId: Long? = null
)
