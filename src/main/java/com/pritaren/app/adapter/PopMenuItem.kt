package com.pritaren.app.adapter

/**
 * PopMenu 的一项：menuKey 为 WorkbenchConstant 里的常量，title 为显示的文字。
 */
data class PopMenuItem(
    var menuKey: Int,
    var title: String?
)
