package com.pritaren.app.bean

/**
 * Unless set, the entry counts as clicked ("1") in a private chat.
 */
data class WorkbenchRedInfo(
    var ids: List<String>? = null,//对应workbench的id
    var isClick: String? = "1",//是否点击 （1 点击 2未点击）
    var msgType: String? = "private"//conversation 会话列表 private私聊 group群聊
)
