/*
 * Pairs the label and isOut strings with a nullable list of WorkbenchComponentListTaskInfo tags.
 */
package com.pritaren.app.bean

data class WorkbenchComponentListInfo(
    var label: String?="",
    var tags: List<WorkbenchComponentListTaskInfo>?=null,
    var isOut: String? = null
) {
}
