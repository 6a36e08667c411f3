/*
 * Links a banner id to a system id, with an integer urlType.
 */
package com.pritaren.app.bean

data class AppBannerUrlRel(var bannerId: Int, var systemId: Int, var urlType: Int)
