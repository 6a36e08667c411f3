/*
 * Data class of string figures that can be changed after creation; each field is nullable and
 * starts as an empty string.
 */
package com.pritaren.app.bean

data class ServiceCtlRespInfo(
    var lstMthPreAch: String? = "", //上月同期 预约达成数
    var curMthPreAch: String? = "",
    var ydayPreAch: String? = "",
    var tdayPreAch: String? = "",
    var lst_day_inc_psn_cnt: String? = "",

    var curStageChkAchRate: String? = "",
    var curStageMedIncmRate: String? = "",
    var curStageGFIncmRate: String? = "",
)
