/*
 * Holds the filter choices made in a function dialog, mostly as nullable fields, and reports
 * through two hasAnyChoice overloads whether any filter is set. Each overload checks its own
 * subset of fields. A null field counts as unset, and level and executorNos also count as unset
 * when empty.
 */
package com.pritaren.app.bean

data class FunctionDialogCallBackInfo(
    var renwushixiao: Int? = null,  // 任务时效
    var execut: String? = null,  // 执行人字符串
    var renwu_status: List<Int>? = null,  // 任务状态
    var pushTime: String? = null,  // 推送时间字符串
    var endTime: String? = null,  // 截止时间字符串
    var endTimeEnd: String? = null,  // 截止时间的结束时间
    var endTimeStart: String? = null,  // 截止时间的开始时间
    var outFlag: Int? = null,  // 是否逾期
    var outDay: Int? = null,  // 逾期天数
    var status: List<Int>? = null,  // 任务处理状态
    var executorFlag: Int? = null, // 执行人
    var userType: Int? = null,  //接受人类型
    var remarkFlag: Int? = null,  //批注标记
    var readFlag: String? = null,  // 查看状态
    var scoreFlag: Int? = null,  // 任务评分
    var level: List<Int>? = null,  // 任务等级
    var pushTimeEnd: String? = null, // 推送的时间结束
    var pushTimeStart: String? = null, // 推送的时间开始
    var executorNos: List<String>? = null,  // 执行人
) {


    fun hasAnyChoice( isDuBan: Boolean? = false ): Boolean {

        // Passing null explicitly throws here; the default false selects the shorter check.
        return if ( isDuBan!! ) {
            // Checks the same fields as hasAnyChoice(2).
            !(level.isNullOrEmpty() && remarkFlag == null && userType == null
                    && outFlag == null && outDay == null && endTimeEnd == null && endTimeStart == null
                    && pushTimeEnd == null && pushTimeStart == null && status == null && executorFlag == null
                    && executorNos.isNullOrEmpty())
        } else {
            // Only the time ranges, the overdue fields and level are checked; status, remarkFlag,
            // userType and executor fields are ignored.
            !(endTimeEnd == null && endTimeStart == null && outFlag == null && outDay == null
                    && level.isNullOrEmpty() && pushTimeEnd == null && pushTimeStart == null)
        }
    }

    fun hasAnyChoice( clickWhich: Int ): Boolean {

        return when ( clickWhich ) {
            1 -> {
                // A readFlag of "0" counts as unset, but a null readFlag counts as a choice, so
                // with every other field null and readFlag null this returns true.
                !(remarkFlag == null && readFlag == "0" &&
                        endTimeEnd == null && endTimeStart == null && outFlag == null &&
                        status == null && outDay == null && level.isNullOrEmpty() &&
                        pushTimeEnd == null && pushTimeStart == null)
            }

            2 -> {
                !(level.isNullOrEmpty() && remarkFlag == null && userType == null
                        && outFlag == null && outDay == null && endTimeEnd == null && endTimeStart == null
                        && pushTimeEnd == null && pushTimeStart == null && status == null && executorFlag == null
                        && executorNos.isNullOrEmpty())
            }

            5 -> {
                // Only level, readFlag and the two time ranges are checked.
                !(level.isNullOrEmpty() && readFlag == "0" && endTimeEnd == null && endTimeStart == null && pushTimeEnd == null && pushTimeStart == null)
            }

            else -> {
                // Checks the same fields as case 1, minus readFlag.
                !(remarkFlag == null && endTimeEnd == null && endTimeStart == null && outFlag == null &&
                        status == null && outDay == null && level.isNullOrEmpty() &&
                        pushTimeEnd == null && pushTimeStart == null)
            }
        }
    }
}
