/*
 * Holds five nullable string fields, each defaulting to empty, and implements
 * java.io.Serializable.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class MonthAchieveInfo(
    var advanceAchieve:String? = "",
    var monthPeriod:String? = "",
    var qachieve:String? = "",
    var quarterPeriod: String? = "",
    var rankType: String? = ""
):Serializable
