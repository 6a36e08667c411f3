package com.pritaren.app.bean

/**
 * 招募弹窗点击请求参数
 */
data class RecruitPopClickRequestInfo(
        var buttonCode: Int? = -1,
        var code: String? = "",
        var platform: String = "ANDROID",
        var popId: String? = ""
)
