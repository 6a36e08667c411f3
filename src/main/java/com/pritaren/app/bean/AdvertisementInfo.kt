/*
 * Holds one optional AppPageMap, which is null unless one is passed.
 */
package com.pritaren.app.bean

data class AdvertisementInfo(
    var pageMap: AppPageMap?=null
)
