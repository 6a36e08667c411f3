/*
 * Holds a single nullable Int flag, null unless set by the caller.
 */
package com.pritaren.app.bean

data class CustomerMeetUpdatePopReqInfo(
    //  不再提醒（0:否 1:是）
    var noRemind: Int? = null
)
