package com.pritaren.app.bean

/**
 * Defaults to an empty string, so an unset version is "", not null.
 */
data class CustomerGapTypeReqInfo(
    var version : String? = "",// 	false	String	最新的迭代码
)
