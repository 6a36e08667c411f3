/*
 * Holds three nullable strings and a nullable list of WorkBenchKnowsWarnInfo, all defaulting to
 * null.
 */
package com.pritaren.app.bean

data class WorkBenchDialogResponseInfo(
    var bizType: String? = null,
    var dataList: List<WorkBenchKnowsWarnInfo>? = null,
    var popDesc: String? = null,
    var popType: String? = null
) {
}
