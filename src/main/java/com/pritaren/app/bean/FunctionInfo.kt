/*
 * Holds one workbench function's code, names, icon and return URLs, state, ordering and display
 * flags, and badge count. Every property is mutable and has a default, so an instance can be
 * created with no arguments and filled in later.
 */
package com.pritaren.app.bean

/**
 * Generated equals and hashCode use all properties, so mutating one while the object sits in a
 * hash-based collection breaks lookup.
 */
data class FunctionInfo(
    var choice: Boolean? = false,
    /**
     * 功能图标标识
     */
    var flag: Int = 0,
    /**
     * 功能code
     */
    var functionCode: String? = "",
    /**
     * 功能描述
     */
    var functionDescription: String? = "",
    /**
     * 功能名称
     */
    var functionName: String? = "",

    /**
     * 功能状态
     */
    var functionState:String? = "",

    /**
     * 功能类型
     */
    var functionType: String? = "",
    /**
     * 功能id标识
     */
    var id: Long? = 0,
    /**
     * 行外通知端事件标识 0:跳转到任务列表
     */
    var jumpBeforeEvent: Int = 0,
    /**
     * 前端页面展示URL
     */
    var masterIconUrl: String? = "",
    /**
     * 功能名称颜色icon
     */
    var masterNameColor: String? = "",
    /**
     * 功能返回url
     */
    var returnUrl: String? = "",

    /**
     * 行外打开方式：0:固定跳转H5首页，1:记住上次
     */
    var shareCacheFlag: Int = 0,

    /**
     * 管理端展示
     */
    var slaveIconUrl: String? = "",

    /**
     * new logo
     */
    var newLogo:Int =0,

    /**
     * 工作台功能集展示数据已排序的功能：0：默认数据未排序，1 ：已排序
     */
    var moveFlag: Int? = 0,

    /**
     * 行外urlType :1：安卓跳转应用  2：电子班牌跳转应用
     */
    var urlType: Int = 0,
    /**
     * 工作台底部应用gridview展示外部的角标
     */
    var badgeNumber: Int = 0,
    var functionId: String? = null,
    var status: Int? = null
)
