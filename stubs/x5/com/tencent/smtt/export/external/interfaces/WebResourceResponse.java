// Stand-in for the Tencent X5 web view SDK (TBS): a response seen by (or handed back from) WebViewClient.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/**
 * Keeps every field as given, with no setters and no check of status or reason; the three-argument
 * form supplies 200 and OK.
 */
public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final int statusCode;
    private final String reasonPhrase;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this(mimeType, encoding, 200, "OK", data);
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
