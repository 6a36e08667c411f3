/*
 * Holds a redirect target: button label, message, URL, integer flags and an optional in-app page
 * jump.
 */
package com.pritaren.app.bean

data class RedirectUrlResponseInfo(
    var btnLabel: String,
    var msg: String,
    var cacheFlag: String,
    var params: Any? = null,
    var type: Int,
    var globalSessionIdFlag: Int,
    var url: String,
    var jumpBeforeEvent: Int,
    var appPageJumpVo: AppPageJumpInfo? = null,
)
