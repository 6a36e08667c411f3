/*
 * Plain data holder for one piece of shareable content: title, text, link, image URL and an ID,
 * plus a separate web page URL and user name. Values arrive through the five-argument constructor,
 * through initData, or through the individual setters, and are read back with the getters.
 */
package www.pritaren.cdapp.entity;

public class ShareInfo {
    private String shareTitle;//分享标题
    private String shareImageUrl;//分享的图片
    private String shareUrl;//分享的链接
    private String shareText;//分享文本
    private String shareId;//分享ID

    public ShareInfo() {
    }

    /**
     * The parameter order is id, title, text, url, image url, which differs from the field order
     * above, so callers must pass the arguments positionally in that order.
     */
    public ShareInfo(String shareid, String shareTitle, String shareText, String shareUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareid;
    }

    /**
     * Overwrites the same five fields as the constructor, in the same argument order, so an
     * existing instance can be reused; webPageUrl and userName keep their previous values.
     */
    public void initData(String shareid, String shareTitle, String shareText, String shareUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareId = shareid;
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

    public String getShareUrl() {
        return shareUrl;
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

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    /**
     * Not set by the constructor or initData, only by its setter, so it stays null until
     * setWebPageUrl is called.
     */
    private String webPageUrl;

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
