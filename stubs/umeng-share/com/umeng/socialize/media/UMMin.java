// Stand-in for Umeng share (com.umeng.socialize): a WeChat mini-program card to share (url is the page for
// old WeChat versions, path the page inside the mini program, userName its original id).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UMMin{url=" + url + ", path=" + path + ", userName=" + userName + ", title=" + title + "}";
    }
}
