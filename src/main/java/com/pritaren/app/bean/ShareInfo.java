/*
 * Carries the data for one share: id, title, text, link, image link, user name, web page link, the
 * string flags isshare and isshareanddown, and platforms. Each of the four argument constructors
 * sets the same five core fields and then adds one more optional field per step: first isshare,
 * then isshareanddown, then platforms. initData overwrites only those five core fields on an
 * existing object. Because the class is Serializable, a whole instance can be put into an Intent
 * or Bundle as an extra.
 */
package com.pritaren.app.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String shareTitle;
    /**
     * Leaves every field null until setters or initData fill them.
     */
    public ShareInfo() {
    }

    private String shareText;
    private String shareId;
    /**
     * Public, but it also has a getter and setter; among the constructors, only the eight-argument
     * one sets it.
     */
    public String platforms;

    public String getShareUrl() {
        return shareUrl;
    }

    private String shareImageUrl;
    private String shareUrl;
    private String userName;
    private String webPageUrl;
    private String isshare;
    private String isshareanddown;

    /**
     * Sets only the five core fields and leaves isshare, isshareanddown, platforms, userName and
     * webPageUrl null. The link comes before the image link in the arguments, and both are
     * Strings, so swapping them still compiles.
     */
    public ShareInfo(String shareId, String shareTitle, String shareText, String shareUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareId;
    }

    /**
     * Same as the five-argument form, plus the isshare flag.
     */
    public ShareInfo(String shareId, String shareTitle, String shareText, String shareUrl, String shareImageUrl, String isshare) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareId;
        this.isshare = isshare;
    }

    public String getIsshareanddown() {
        return isshareanddown;
    }

    public void setIsshareanddown(String isshareanddown) {
        this.isshareanddown = isshareanddown;
    }

    /**
     * Adds isshareanddown to the six-argument form.
     */
    public ShareInfo(String shareId, String shareTitle, String shareText, String shareUrl, String shareImageUrl, String isshare, String isshareanddown) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareId;
        this.isshare = isshare;
        this.isshareanddown = isshareanddown;
    }

    /**
     * The only constructor that sets platforms; the other optional fields are filled as in the
     * seven-argument form.
     */
    public ShareInfo(String shareId, String shareTitle, String shareText, String shareUrl, String shareImageUrl, String isshare, String isshareanddown, String platforms) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareId;
        this.isshare = isshare;
        this.isshareanddown = isshareanddown;
        this.platforms = platforms;
    }

    /**
     * Replaces only the five core fields, so isshare, isshareanddown, platforms, userName and
     * webPageUrl keep their earlier values when an instance is reused.
     */
    public void initData(String shareId, String shareTitle, String shareText, String shareUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareId;
    }

    public String getIsshare() {
        return isshare;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }
    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public void setIsshare(String isshare) {
        this.isshare = isshare;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    /**
     * No constructor or initData sets this link; it is separate from shareUrl and stays null
     * unless setWebPageUrl is called.
     */
    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    /**
     * Like webPageUrl, it is filled only through its setter.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
