package com.pritaren.app.bean

/**
 * A new instance starts in state "1" with an empty, not null, userNo.
 */
data class TaskUserInfo(
    var acceptState: String? = "1",
    //{"1":"未接单", "2":"已接单", "3":"完成待审核", "4":"完成", "5":"拒单待审核", "6":"拒单"} 
    var userNo: String? = ""
)
