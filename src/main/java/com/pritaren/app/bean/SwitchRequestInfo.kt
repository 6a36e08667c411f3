/*
 * Carries switch request fields as nullable strings that default to empty, so an instance can be
 * built with no arguments.
 */
package com.pritaren.app.bean

data class SwitchRequestInfo (
    var createBy:String?="",
    var createTime:String?="",
    var saleCode: String? = "",
    var searchValue: String? = "",
    var switchState: String? = "",
    var updateBy: String? = "",
    var updateTime: String? = ""
)
