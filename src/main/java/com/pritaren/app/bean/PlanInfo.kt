package com.pritaren.app.bean

import java.io.Serializable

/**
 * 计划任务详情Bean
 */
data class PlanInfo (
    var title:String? ="",
    var shareTitle:String? ="",
    var content:String? ="",
    var image:String? ="",
    var url:String? ="",
    var platforms:String? = "",
    var isshare:String? = "",
    var isshareanddown:String? = "",
    var mobile:String? = "",
    var eventcode:String? = "",

    var waterMarkContent : List<String>? = null,

    ) : Serializable
