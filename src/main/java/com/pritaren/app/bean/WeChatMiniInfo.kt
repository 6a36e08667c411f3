/*
 * Holds WeChat mini program fields as nullable strings, all defaulting to empty, so no-argument
 * construction works.
 */
package com.pritaren.app.bean

data class WeChatMiniInfo(
    var title: String? = "",
    var description: String? = "", // 小程序的描述
    var imageUrl: String? = "",
    var path: String? = "",
    var defaultUrl: String? = "",
    var originalId: String? = "", // 跳转小程序的原始 ID
    var isPreview: String? = "",
)
