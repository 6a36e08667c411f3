package com.pritaren.app.bean

/**
 * 推荐页-弹窗
 */
data class RecruitPopInfo(
    var buttonType: Int? =-1, //按钮类型 0无按钮 1单个按钮 2两个按钮
    var center: ButtonTextInfo? =null, //单个按钮
    var close: Int?=-1, //是否可关闭 0可关闭 1不可关闭
    var code: String?="", //code
    var content: String?="", //文案内容
    var left: ButtonTextInfo? =null, //左侧按钮
    var popId: String? ="", //popWindowId
    var url: String? ="", //图标url
    var right: ButtonTextInfo? =null, //右侧按钮
    var state: Int? =-1, //type 1仅文案无跳转 2跳转H5 3显示在首页-职位上方
)
