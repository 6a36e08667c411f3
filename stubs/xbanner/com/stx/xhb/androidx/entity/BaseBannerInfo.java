// Stand-in for XBanner (com.stx.xhb.androidx.entity.BaseBannerInfo), which no registry serves:
// one banner item, its image (url or resource) and its title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
