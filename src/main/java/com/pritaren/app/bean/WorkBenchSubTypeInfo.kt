/*
 * Holds four nullable strings that each default to empty, so count is kept as text, not a number.
 */
package com.pritaren.app.bean

data class WorkBenchSubTypeInfo(
    var classId: String?= "",
    var className:String?="",
    var count:String?="",
    var isSys:String?=""
) {
}
