/*
 * Holds two nullable strings, startTimeStart and startTimeEnd, each defaulting to empty rather
 * than null.
 */
package com.pritaren.app.bean

data class WorkbenchComponentListReqInfo(
    var startTimeStart: String?="",
    var startTimeEnd:String?=""
) {
}
