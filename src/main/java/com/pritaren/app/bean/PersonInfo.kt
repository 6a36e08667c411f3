package com.pritaren.app.bean

import java.io.Serializable

/**
 * 用户工作信息Bean
 */
data class PersonInfo(
    var comId:String,
    var deptName:String,
    var deptNo:String,
    var personName:String,
    var personNo:String,
    var personStation:String,
    var personStationNo:String
) : Serializable
