/*
 * Mutable pair: nullable reportId, empty by default, and required Int shareType.
 */
package com.pritaren.app.bean

data class PolicyReportLogReqInfo(
    var reportId: String? = "",
    var shareType: Int
)
