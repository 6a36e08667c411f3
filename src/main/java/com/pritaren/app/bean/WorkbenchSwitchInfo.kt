/*
 * Two nullable Boolean switches, each null until assigned.
 */
package com.pritaren.app.bean

data class WorkbenchSwitchInfo(
    var wpsWhiteFlag: Boolean? = null,
    var scheduleWhiteFlag: Boolean? = null
)
