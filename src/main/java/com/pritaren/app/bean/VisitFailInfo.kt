package com.pritaren.app.bean

import java.io.Serializable

/**
 * 拜访未达成提醒数据
 */
data class VisitFailInfo(var visitFail: String? = "", var rcVisitAchieve: String? = ""):Serializable
