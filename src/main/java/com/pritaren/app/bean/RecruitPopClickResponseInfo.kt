package com.pritaren.app.bean

/**
 * 弹窗点击、关闭调用的接口
 */
data class RecruitPopClickResponseInfo(
    var type: Int, //-1关闭点击  1左侧按钮点击  2右侧按钮点击
    var params: Any?=null,
    var url: String,
)
