package com.pritaren.app.bean

import java.io.Serializable

/**

 * 添加设备实体
 */
data class AddDeviceInfo(
    var device:String? = "",
    var rid:String? = "",
    var salecode:String? = "",
    var tags:String? = "" //标签
) :Serializable
