/*
 * A data holder describing one popup: its text, image, redirect links and numeric display
 * settings.
 */
package com.pritaren.app.bean

/**
 * Only id and isFirst have defaults, so every other field must be passed when constructing; id is
 * nullable but starts at 0.
 */
data class PopInfo(
    var appRedirectLink: String,
    var content: String,
    var dynamicSource: String,
    var id: Long? = 0,
    var imgPath: String,
    var jumpBeforeEvent: Int,
    var popupLimit: Int,
    var popupType: Int,
    var searchValue: String,
    var shareCacheFlag: Int,
    var showMode: Int,
    var status: String,
    var subtitle: String,
    var title: String,
    var urlType: Int,
    var webRedirectLink: String,
    var numberOfPeriods : String,
    var type: Int,
    var isFirst: String? = null,
    var popCategory: String,
    var appFloatImg: String
)
