/*
 * Holds a task's people grouped by role, each in a nullable list that defaults to an empty
 * ArrayList.
 */
package com.pritaren.app.bean

import java.util.ArrayList

data class UserInfo(
    //客户
    var customers: List<TaskPersonInfo>? = ArrayList(),
    //施工方
    var executors:MutableList<TaskPersonInfo>? = ArrayList(),
    var knows:MutableList<TaskPersonInfo>? = ArrayList(),
    //监理方
    var supervisors:MutableList<TaskPersonInfo>? = ArrayList(),
)
