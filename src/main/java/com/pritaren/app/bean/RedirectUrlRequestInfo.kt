/*
 * Holds the fields of a redirect-link request, where platform defaults to ANDROID and
 * jumpBeforeEvent, pid, linkPath and functionType stay null unless a caller sets them.
 */
package com.pritaren.app.bean

data class RedirectUrlRequestInfo(
    var cardType: Int? = 0,
    var data: String? = "",
    var id: Long? = 0L,
    var location: String? = "",
    var type: String? = "",
    var version: String? = "",
    var platform: String? = "ANDROID",
    var jumpBeforeEvent: Int? = null, //0=无需显示公司关注弹窗 1=无需显示关注弹窗
    var pid: Long? = null,
    var linkPath: String? = null,
    var functionType: String? = null
)
