// Stand-in for Umeng share (com.umeng.socialize): an image to share, from bytes, a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps the source as given (URL, bytes or bitmap) and ignores the context; the compress style is
 * only stored.
 */
public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    private final byte[] bytes;
    private final Bitmap bitmap;
    private CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
        this.bytes = null;
        this.bitmap = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bytes = null;
        this.bitmap = bitmap;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? "url=" + url : bytes != null ? bytes.length + " bytes" : bitmap != null ? "bitmap" : "empty") + "}";
    }
}
