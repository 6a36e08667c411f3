package com.pritaren.app.bean

/**
 * 首页轮播图bean
 */
data class HomeBannerInfo(
    var appBannerUrlRel: AppBannerUrlRel,
    var appPicUrl: String,
    var appReturnUrl: String,
    var bannerName: String,
    var id: Long,
    var jumpBeforeEvent: Int,
    var searchValue: String,
    var shareCacheFlag: Int,
    var subTitle: String,
    var urlType: Int
)
