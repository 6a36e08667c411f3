/*
 * Holds one share rule; every field is nullable and defaults to an empty string.
 */
package com.pritaren.app.bean

data class ShareRuleInfo(
    var drive: String? = "",
    var share_pattern: String? = "",  //分享模式
    var share_pattern_name: String? = "", //分享模式名称
    var share_platform: String? = "" //分享平台
)
