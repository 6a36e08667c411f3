package com.pritaren.app.bean

/**
 * All fields are nullable; open starts false and the rest start null.
 */
data class MenuCountInfo(
    var menuId:String?=null,
    var menuName:String?=null,
    var taskNum:Int?=null,
    var open:Boolean? = false,
    var tempList: MutableList<TaskInfo>?=null,
    // 批量督办: the group shows the choice boxes of its tasks
    var showChoice: Boolean? = false
)
