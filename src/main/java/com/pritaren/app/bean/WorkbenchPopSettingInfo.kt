package com.pritaren.app.bean

/**
 * 个人推屏设置
 */
data class WorkbenchPopSettingInfo(
    var afternoonDuration: String? = "", //下午起始时间	String
    var afternoonNum: Int? = 0, //下午可推送数量	int
    var afternoonSwitch: String? = "", //下午开关：0=关闭 1=开启	String
    var level: String? = "", //个人推屏权限等级	String
    var morningDuration: String? = "", //上午起始时间	String
    var morningNum: Int? = 0, //上午可推送数量	int
    var morningSwitch: String? = "", //上午开关：0=关闭 1=开启	String
    var nightDuration: String? = "", //晚上起始时间	String
    var nightNum: Int? = 0, //晚上可推送数量	int
    var nightSwitch: String? = "", //晚上开关：0=关闭 1=开启	String
    var updateTime: String? = "", //更新时间	String
)
