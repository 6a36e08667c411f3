/*
 * Describes one task by id and label, with isOut kept as a nullable Int.
 */
package com.pritaren.app.bean

data class APPTipTaskInfo (
    var id:String? = null,
    var label:String? = null,
    var isOut:Int? = null)
