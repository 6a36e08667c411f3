package com.pritaren.app.bean

/**
 * 微件组里的微件
 *
 */
data class WorkbenchComponentListTaskInfo(
    var id: String? = null,
    var label: String? = null,
    var count:Int? = null,
    var group: String? = null,
    var icon:String? = null,
    var code: String? = null,
    var isOut: String? = null,
    var today: String? = null
)
