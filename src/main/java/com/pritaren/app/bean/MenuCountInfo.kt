package com.pritaren.app.bean

/**
 * All fields are nullable; open starts false and the rest start null.
 */
data class MenuCountInfo(
    var menuId:String?=null,
    var menuName:String?=null,
    var taskNum:Int?=null,
    var open:Boolean? = false,
    var tempList: List<TaskInfo>?=null
)
