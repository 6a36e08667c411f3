/*
 * Menu keys that tag workbench task PopMenu rows. Collection, up and calendar each come as a set
 * and un-set pair.
 */
package com.pritaren.app.adapter

/**
 * 工作台任务"更多"菜单（PopMenu）各项的 menuKey。
 */
object WorkbenchConstant {
    const val MENU_COLLECTION = 1
    const val MENU_UN_COLLECTION = 2
    const val MENU_UP = 3
    const val MENU_UN_UP = 4
    const val MENU_COMPLETE = 5
    const val MENU_FINISH = 6
    const val MENU_CANCEL = 7
    const val MENU_DELAY = 8
    const val MENU_URGE = 9
    const val MENU_ADD_CALENDAR = 10
    const val MENU_UN_ADD_CALENDAR = 11
}
