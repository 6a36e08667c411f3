// Stand-in for Umeng share (com.umeng.socialize): what all shared media have in common.
package com.umeng.socialize.media;

/**
 * Only stores url, title, description and thumb; toString prints all but thumb.
 */
public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{url=" + url + ", title=" + title + ", description=" + description + "}";
    }
}
