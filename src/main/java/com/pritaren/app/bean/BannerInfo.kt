/*
 * Adapts a url and name pair to the XBanner library's BaseBannerInfo interface.
 */
package com.pritaren.app.bean

import com.stx.xhb.androidx.entity.BaseBannerInfo

data class BannerInfo(var url: String? = "", var name: String? = ""):BaseBannerInfo{
    /**
     * Both getters use !!, so a null url or name throws when read.
     */
    override fun getXBannerUrl(): Any = url!!
    override fun getXBannerTitle(): String = name!!
}
