/*
 * Records page-visit timing: string enter and leave times, a Long enter timestamp and a Long
 * duration.
 */
package com.pritaren.app.bean

data class PageTimesInfo(
    /**
     * 进入页面的时间
     */
    var enterTime: String? = "",

    /**
     * 进入页面的时间戳
     */
    var enterTimeMillis: Long? = 0,

    /**
     * 离开页面的时间
     */
    var leaveTime: String? = "",

    /**
     * 停留时长
     */
    var duration: Long? = 0

)
