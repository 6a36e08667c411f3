/*
 * Profile fields where infoFlag defaults to null and the strings default to empty.
 */
package com.pritaren.app.bean

data class WxInfo(
    var infoFlag: Int? = null,
    var wxHeadImg: String? = "",
    var nickName: String? = "",
    var unionId: String? = "",
    var openId: String? = ""
)
