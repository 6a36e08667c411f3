package com.pritaren.app.bean

/**
 * 周期通知设置是实体类
 */
data class PeriodNotify(
    val createBy: String,
    val createTime: String,
    val endType: Int,
    val endValue: String,
    val periodType: Int,
    val periodValue: String,
    val taskId: Int,
    val updateBy: String,
    val updateTime: String
)
