/*
 * Describes one tag and its tasks; open starts false and every other field starts null.
 */
package com.pritaren.app.bean

data class APPTipTagInfo (
    var id:String? = null,
    var label:String? = null,
    var count:Int? = null,
    var tasks:List<APPTipTaskInfo>? = null,
    var open:Boolean = false)
