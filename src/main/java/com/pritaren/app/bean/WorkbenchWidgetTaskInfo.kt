/*
 * Serializable record of four mutable, non-null strings that must all be supplied.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class WorkbenchWidgetTaskInfo(
    var content: String,
    var overTime: String,
    var trackId: String,
    var group: String

) : Serializable
