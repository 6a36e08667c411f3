package com.pritaren.app.bean

import java.io.Serializable

/**
 * 页面配置信息
 *
 */
data class AppPageInfo(var appPageDetails: List<AppPageDetail>? = null,
                       var appPageUrlRel: AppPageUrlRelInfo? = null,
                       var id: Long? = null,
                       var jumpBeforeEvent: Int? = 0,
                       var pageState: String? = null,
                       var pageType: Int? = 0,
                       var returnUrl: String? = null,
                       var showTime: Int? = 0,
                       var urlType: Int? = 0):Serializable
