package com.pritaren.app.bean

import java.io.Serializable

/**
 * 客户的保单状态提醒信息；陌生客户没有保单时只带客户名
 */
data class TWarrantInfo(
    var custName: String? = null,
    var isStrangeCust: Boolean = false
) : Serializable
